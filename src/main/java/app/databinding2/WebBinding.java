/*
 * Holds typed references to the views of the web page layout and gives two static ways to get a
 * binding for it. The concrete subclass looks the views up and passes them to the constructor in a
 * fixed order, and they are stored unchanged in final fields. inflate and bind hand the work to
 * DataBindingUtil, which returns the binding registered for webview_activity.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.R;

/**
 * Binding base for webview_activity, the full-screen web page: title bar with back, close, share and two
 * page-defined icons, the progress bar, the web view and the loading mask over it.
 */
public abstract class WebBinding extends ViewDataBinding {
    public final View titleBar;
    public final ImageView backButton;
    public final TextView titleText;
    public final View closeButton;
    public final View shareButton;
    /**
     * Each of the two icon slots is kept as three references: its container view, its image and
     * its label.
     */
    public final View icon1Layout;
    public final ImageView icon1Image;
    public final TextView icon1Text;
    public final View icon2Layout;
    public final ImageView icon2Image;
    public final TextView icon2Text;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final LoadingMaskView refreshLayout;

    /**
     * The argument order must match the slot order the subclass uses when it reads the mapped
     * views. Swapping two views of the same type, such as two TextViews, would still compile but
     * would bind the wrong views.
     */
    public WebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View titleBar, ImageView backButton, TextView titleText, View closeButton, View shareButton
            , View icon1Layout, ImageView icon1Image, TextView icon1Text
            , View icon2Layout, ImageView icon2Image, TextView icon2Text
            , ProgressBar progressBar, WebView webView, LoadingMaskView refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.icon1Layout = icon1Layout;
        this.icon1Image = icon1Image;
        this.icon1Text = icon1Text;
        this.icon2Layout = icon2Layout;
        this.icon2Image = icon2Image;
        this.icon2Text = icon2Text;
        this.progressBar = progressBar;
        this.webView = webView;
        this.refreshLayout = refreshLayout;
    }

    public static WebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.webview_activity, root, attachToRoot);
    }

    public static WebBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
