/*
 * Tells the web page that an upload finished by calling its uploadFileSuccess function with the
 * file id as a quoted string; the emitted Integer is ignored.
 */
package app.webview;

import com.peltafen.iotplatform.function.common.WebViewActivity;

import io.reactivex.functions.Consumer;

public class FileUploadCallback implements Consumer<Integer> {

    public final WebViewActivity activity;

    public final String fileId;

    public FileUploadCallback(WebViewActivity activity, String fileId) {
        super();
        this.activity = activity;
        this.fileId = fileId;
    }

    @Override
    public void accept(Integer result) {
        activity.getBinding().webView.loadUrl("javascript:uploadFileSuccess('" + fileId + "')");
    }

}
