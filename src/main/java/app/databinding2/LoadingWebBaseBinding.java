/*
 * Abstract binding base for webview_fragment, holding the title, an image view, the progress bar,
 * the WebView and a LoadingMaskView, with static factories through DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.R;

/**
 * Binding base for webview_fragment, a web tab of the home page: title, scan icon, progress bar, web view
 * and the loading mask over it.
 */
public abstract class LoadingWebBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * Typed as plain View, so callers can set listeners or visibility but no image without a cast.
     */
    public final View imageView;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final LoadingMaskView loadingView;

    /**
     * Argument order matches LoadingWebBinding's slots 1 to 5: title_tv, image_view, web_progress,
     * webview, loading_mask_view.
     */
    public LoadingWebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView, View imageView, ProgressBar progressBar, WebView webView, LoadingMaskView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    /**
     * The concrete class comes from DataBindingUtil for R.layout.webview_fragment; attachToRoot
     * follows LayoutInflater.
     */
    public static LoadingWebBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.webview_fragment, root, attachToRoot);
    }

    public static LoadingWebBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
