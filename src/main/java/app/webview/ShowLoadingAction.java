/*
 * Shows the web activity's loading dialog when a value is emitted, ignoring the value. Any
 * exception, including a failed activity cast, is printed and swallowed.
 */
package app.webview;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import io.reactivex.functions.Consumer;

public class ShowLoadingAction implements Consumer<Integer>{

    public final PeltafenJSInterface jsInterface;


    public ShowLoadingAction(PeltafenJSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void accept(Integer integer) {
        try {
            ((WebViewActivity) jsInterface.activity).showLoadingDialog();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
