/*
 * Sets up the web activity's two navigation-bar slots from values the page supplied, running when
 * a value is emitted. A slot is shown when it has a name or an icon URL; it then gets its icon and
 * text, and a click runs the page's callback as JavaScript. A slot with neither a name nor a URL
 * is hidden. The first slot is handled, then the second, by the same rules.
 */
package app.webview;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import b.s.AppTools;
import b.s.BaseTools;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import io.reactivex.functions.Consumer;

/**
 * 显示左右按钮回调
 */
public class NavButtonsAction implements Consumer<Integer> {

    public final PeltafenJSInterface jsInterface;

    public final String icon1Name;
    public final String icon1Color;
    public final String icon1Url;
    public final String icon1Callback;
    public final String icon2Name;
    public final String icon2Url;
    public final String icon2Color;
    public final String icon2Callback;

    /**
     * The second slot's parameters come in a different order from the first's: URL before color.
     */
    public NavButtonsAction(PeltafenJSInterface jsInterface, String icon1Name, String icon1Color, String icon1Url, String icon1Callback,
                     String icon2Name, String icon2Url, String icon2Color, String icon2Callback) {
        this.jsInterface = jsInterface;
        this.icon1Name = icon1Name;
        this.icon1Color = icon1Color;
        this.icon1Url = icon1Url;
        this.icon1Callback =icon1Callback;
        this.icon2Name = icon2Name;
        this.icon2Url = icon2Url;
        this.icon2Color = icon2Color;
        this.icon2Callback =icon2Callback;
    }

    @Override
    public void accept(Integer integer) {

        try {
            Log.e("Test", "icon1Name=" + icon1Name + " icon1Color=" + icon1Color + " icon1Url=" + icon1Url + " icon1CallBackFun=" + icon1Callback);
            // Either a name or an icon URL is enough to show the slot; for example, an empty name
            // with a URL shows the icon and hides the text.
            if (BaseTools.isNotEmpty(icon1Name) || BaseTools.isNotEmpty(icon1Url)) {
                ((WebViewActivity) jsInterface.activity).getBinding().icon1Layout.setVisibility(View.VISIBLE);
                if (BaseTools.isNotEmpty(icon1Url)) {
                    // Loaded through the shared image helper; the image view's visibility is not
                    // changed here.
                    AppTools.loadImage(((WebViewActivity) jsInterface.activity).getBinding().icon1Image, icon1Url);
                } else {
                    ((WebViewActivity) jsInterface.activity).getBinding().icon1Image.setVisibility(View.GONE);
                }
                if (BaseTools.isNotEmpty(icon1Name)) {
                    ((WebViewActivity) jsInterface.activity).getBinding().icon1Text.setText(icon1Name);
                    // Color.parseColor throws on a string it does not recognise, such as "red1".
                    // The outer catch then logs it and skips everything after this point,
                    // including the second slot.
                    if (BaseTools.isNotEmpty(icon1Color)) ((WebViewActivity) jsInterface.activity).getBinding().icon1Text.setTextColor(Color.parseColor(icon1Color));
                } else {
                    ((WebViewActivity) jsInterface.activity).getBinding().icon1Text.setVisibility(View.GONE);
                }
                // The callback text is appended to javascript: and run in the page on click. With
                // no callback, no listener is set here, so any earlier one stays.
                if(BaseTools.isNotEmpty(icon1Callback)){
                    ((WebViewActivity) jsInterface.activity).getBinding().icon1Layout.setOnClickListener(v ->
                            ((WebViewActivity) jsInterface.activity).getBinding().webView.loadUrl("javascript:" + icon1Callback));
                }
            }
            else {
                ((WebViewActivity) jsInterface.activity).getBinding().icon1Layout.setVisibility(View.GONE);
            }

            // Same rules as the first slot, applied to the second.
            if (BaseTools.isNotEmpty(icon2Name) || BaseTools.isNotEmpty(icon2Url)) {
                ((WebViewActivity) jsInterface.activity).getBinding().icon2Layout.setVisibility(View.VISIBLE);
                if (BaseTools.isNotEmpty(icon2Url)) {
                    AppTools.loadImage(((WebViewActivity) jsInterface.activity).getBinding().icon2Image, icon2Url);
                } else {
                    ((WebViewActivity) jsInterface.activity).getBinding().icon2Image.setVisibility(View.GONE);
                }
                if (BaseTools.isNotEmpty(icon2Name)) {
                    ((WebViewActivity) jsInterface.activity).getBinding().icon2Text.setText(icon2Name);
                    if (BaseTools.isNotEmpty(icon2Color)) ((WebViewActivity) jsInterface.activity).getBinding().icon2Text.setTextColor(Color.parseColor(icon2Color));
                } else {
                    ((WebViewActivity) jsInterface.activity).getBinding().icon2Text.setVisibility(View.GONE);
                }
                if(BaseTools.isNotEmpty(icon2Callback)){
                    ((WebViewActivity) jsInterface.activity).getBinding().icon2Layout.setOnClickListener(v ->
                            ((WebViewActivity) jsInterface.activity).getBinding().webView.loadUrl("javascript:" + icon2Callback));
                }
            }
            else {
                ((WebViewActivity) jsInterface.activity).getBinding().icon2Layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Logs and swallows any failure, which can leave the slots partly set up.
            Log.e("Test", e.getMessage(), e);
        }

    }



}
