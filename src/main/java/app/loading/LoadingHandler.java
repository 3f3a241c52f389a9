/*
 * A Handler that hides its loading mask for every message it handles, whatever the message
 * carries, so posting any message to it dismisses the mask.
 */
package app.loading;

import android.os.Handler;
import android.os.Message;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public class LoadingHandler extends Handler {

    public final LoadingMaskView loadingView;

    public LoadingHandler(LoadingMaskView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        loadingView.hide();
    }
}
