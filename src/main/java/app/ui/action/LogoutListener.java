/*
 * Carries the web fragment for the loading view's logout callback and declares no methods itself.
 */
package app.ui.action;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public final class LogoutListener implements LoadingMaskView.LogoutListener {
    public final WebFragment webFragment;

    public LogoutListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }
}
