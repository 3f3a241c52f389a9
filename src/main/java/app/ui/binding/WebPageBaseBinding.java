/*
 * Holds the views of a web page screen: a top bar, a header image, two action groups each made of
 * a layout, image and text, a loading mask, a progress bar and a WebView. A concrete binding fills
 * them in. All twelve constructor views are stored as public final fields, with none dropped and
 * no data variables.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public abstract class WebPageBaseBinding extends ViewDataBinding {
    // fields
    public final ImageView headerImage;
    public final ImageView firstActionImage;
    public final LinearLayout firstActionLayout;
    public final TextView firstActionText;
    public final ImageView secondActionImage;
    public final LinearLayout secondActionLayout;
    public final TextView secondActionText;
    public final LoadingMaskView loadingMask;
    public final RelativeLayout topBar;
    public final TextView titleView;
    public final ProgressBar progressBar;
    /**
     * The WebView is exposed directly, so callers configure and load it through this field.
     */
    public final WebView webView;

    /**
     * Each argument is stored unchanged with no null check; the caller's casts decide the types,
     * and root goes only to ViewDataBinding, so the screen's root view is not among these fields.
     */
    public WebPageBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView headerImage
            , ImageView firstActionImage
            , LinearLayout firstActionLayout
            , TextView firstActionText
            , ImageView secondActionImage
            , LinearLayout secondActionLayout
            , TextView secondActionText
            , LoadingMaskView loadingMask
            , RelativeLayout topBar
            , TextView titleView
            , ProgressBar progressBar
            , WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.headerImage = headerImage;
        this.firstActionImage = firstActionImage;
        this.firstActionLayout = firstActionLayout;
        this.firstActionText = firstActionText;
        this.secondActionImage = secondActionImage;
        this.secondActionLayout = secondActionLayout;
        this.secondActionText = secondActionText;
        this.loadingMask = loadingMask;
        this.topBar = topBar;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
