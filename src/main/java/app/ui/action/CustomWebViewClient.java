/*
 * Decides what happens to each link a WebView tries to open, and keeps page state that
 * WebFragment's chrome handler reads. Web links either reload in place or open in a new
 * WebViewActivity; in-place loads get a bearer token only when they go to the configured service
 * origin. Payment and tel: links go to outside apps, and every other scheme is dropped.
 * singlePageMode, loadError and currentUrl are mutable state that this client and WebFragment both
 * update.
 */
package app.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.config.ServiceConfig;

import b.s.BaseTools;

import com.peltafen.iotplatform.function.common.WebViewActivity;

import java.util.HashMap;

public class CustomWebViewClient extends WebViewClient {

    public Activity activity;
    /**
     * Set by any in-place load and never cleared here; WebFragment shows the progress bar only
     * while it is true.
     */
    public boolean singlePageMode = false;
    /**
     * Raised by onReceivedError, and lowered by each in-place load and by
     * WebFragment.refreshTokenIfNeeded.
     */
    public boolean loadError = false;
    public String currentUrl = null;
    public ProgressBar bar;
    /**
     * Base service URI, parsed once; only links with its scheme, host and port get the
     * Authorization header.
     */
    private final Uri tokenBase;

    public CustomWebViewClient(Activity activity, ProgressBar bar, String currentUrl) {
        this.activity = activity;
        this.currentUrl = currentUrl;
        this.bar = bar;
        this.tokenBase = Uri.parse(ServiceConfig.getBaseUrl());
    }

    public boolean isTokenOrigin(Uri uri) {
        if (tokenBase == null || tokenBase.getHost() == null || tokenBase.getScheme() == null) {
            return false;
        }
        return tokenBase.getScheme().equalsIgnoreCase(uri.getScheme())
                && tokenBase.getHost().equalsIgnoreCase(uri.getHost())
                && tokenBase.getPort() == uri.getPort();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        bar.setVisibility(View.GONE);
        if (activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).addImageClickListner();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Log.e("MyWebViewClient", "url===" + url + "   scheme=" + scheme);
        // True when the scheme is http or https in any case, or empty. Example: tel:123 has scheme
        // tel, so this is false and the later branches run.
        boolean isHttpOrHttps = !(BaseTools.isNotEmpty(scheme) && !"https".equals(scheme.toLowerCase()) && !"http".equals(scheme.toLowerCase()));
        if (isHttpOrHttps) {// http/https协议交给WebView处理
            Log.e("Test1", "currPageUrl=" + currentUrl);
            if (BaseTools.isNotEmpty(url) && (url.contains("PeltafenSinglePage=true") || url.equals(currentUrl))) {//单页签模式（点击当前页、点击单页签链接）
                singlePageMode = true;
                // Same-origin links carry the current token as a header; any other host loads
                // without it.
                if (isTokenOrigin(uri)) {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Authorization", "Bearer " + ((ServiceConfig) BaseTools.serviceConfig).getToken());
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                loadError = false;
                // Remembered so that a later click on this same URL also reloads in place.
                currentUrl = url;
                Log.e("Test1", "单页签模式：url=" + url);

            } else {//开启新的页签
                activity.startActivity(WebViewActivity.newIntent(activity, url));
                Log.e("Test1", "多页签模式：url=" + url);
            }
            return true;
        }
        // Exceptions, such as no app handling the intent, are logged and ignored; the link still
        // counts as handled.
        if (BaseTools.isNotEmpty(url) && (url.startsWith("alipay") || url.startsWith("weixin://wap/pay?"))) {// 处理支付宝微信
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        if (BaseTools.isNotEmpty(url) && url.startsWith("tel:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // Any other scheme is consumed without loading, so the WebView never navigates to it.
        return true;
    }
}
