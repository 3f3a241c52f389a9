/*
 * A click handler for a loading mask. It runs the mask's reload listener when one is set, then
 * switches the mask back to its loading state.
 */
package app.loading;

import android.view.View;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public class LoadingClickListener implements View.OnClickListener {
    public final LoadingMaskView loadingView;

    public LoadingClickListener(LoadingMaskView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View v) {
        if (LoadingMaskView.getReloadListener(loadingView) != null) {
            LoadingMaskView.getReloadListener(loadingView).onReload();
        }
        loadingView.showLoading();
    }

}
