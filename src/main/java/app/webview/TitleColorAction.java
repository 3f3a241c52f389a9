/*
 * Changes the web activity's title color from a color string. Dark mode is on only when darkMode
 * is exactly "1"; null or any other value means off. An unparseable color makes Color.parseColor
 * throw, the catch prints it, and the title stays unchanged.
 */
package app.webview;

import android.graphics.Color;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import io.reactivex.functions.Consumer;

public class TitleColorAction implements Consumer<Integer> {

    public final PeltafenJSInterface jsInterface;

    public final String colorValue;

    public final String darkMode;

    public TitleColorAction(PeltafenJSInterface jsInterface, String colorValue, String darkMode) {
        this.jsInterface = jsInterface;
        this.colorValue = colorValue;
        this.darkMode = darkMode;
    }


    @Override
    public void accept(Integer integer) {
        try {
            ((WebViewActivity) jsInterface.activity).changeTitleColor(Color.parseColor(colorValue), "1".equals(darkMode));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
