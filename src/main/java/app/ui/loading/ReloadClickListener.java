/*
 * Click handler that logs out through the activity hosting the mask's logout listener's web
 * fragment.
 */
package app.ui.loading;

import android.view.View;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;

import app.ui.action.LogoutListener;

public final class ReloadClickListener implements View.OnClickListener {
    public final LoadingMaskView maskView;

    public ReloadClickListener(LoadingMaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public final void onClick(View view) {
        // The casts throw unless the listener is a LogoutListener and its fragment sits in a
        // HomePageActivity; a null listener makes the click do nothing.
        LogoutListener logoutListener = (LogoutListener) this.maskView.logoutListener;
        if (logoutListener != null) {
            ((HomePageActivity) logoutListener.webFragment.getActivity()).logout();
        }
    }
}
