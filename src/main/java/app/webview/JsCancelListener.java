/*
 * Dialog button listener that cancels the pending JavaScript dialog result, so the page sees its
 * dialog dismissed. Of the constructor arguments, only the JsResult is kept.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.peltafen.iotplatform.function.common.WebViewActivity;

public class JsCancelListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public JsCancelListener(WebViewActivity.WebViewChromeClient chromeClient, JsResult jsResult) {
        super();
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsResult.cancel();
    }
}
