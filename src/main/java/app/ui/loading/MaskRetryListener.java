/*
 * Click handler for a loading mask's retry control: it asks the mask's reload listener to reload,
 * if one is set, then always puts the mask back into its loading state.
 */
package app.ui.loading;

import android.view.View;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

/**
 * retry 监听
 */

public final class MaskRetryListener implements View.OnClickListener {

    public final LoadingMaskView maskView;

    public MaskRetryListener(LoadingMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public final void onClick(View view) {

        LoadingMaskView.ReloadListener reloadListener = this.maskView.reloadListener;
        if (reloadListener != null) {
            reloadListener.onReload();
        }

        this.maskView.showLoading();

    }
}
