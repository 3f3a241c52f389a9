/*
 * Routes every navigation in the app's WebView. Plain or http(s) links either load in the same
 * view or open a new web activity, payment links are handed to other apps, and tel links start a
 * call. It tracks the current URL and a request-error flag, which the page-load and error
 * callbacks update.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b.s.AppTools;
import b.s.BaseTools;

import com.iot.base.util.PhoneUtils;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class MyWebViewClient extends WebViewClient {
    public WebViewActivity activity;
    /** 单页签模式*/
    public boolean singlePageMode = false;
    /** 是否在请求出错*/
    public boolean errorOccurred = false;
    /** 当前访问路径*/
    public String currentUrl = null;

    public MyWebViewClient(WebViewActivity activity, String url) {
        this.activity = activity;
        this.currentUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Log.e("MyWebViewClient", "url===" + url + "   scheme=" + scheme);
        //判断如果没有协议或是http或https协议的 则走H5逻辑，覆盖原有加载流程
        if (!BaseTools.isNotEmpty(scheme) || "https".equals(scheme.toLowerCase()) || "http".equals(scheme.toLowerCase())) {

            // Reached when the scheme is empty, http or https; the emptiness test runs first, so a
            // null scheme never reaches toLowerCase.
            Log.e("Test1", "currPageUrl=" + currentUrl);
            // 系统要求单页签模式
            if (BaseTools.isNotEmpty(url) && (url.contains("PeltafenSinglePage=true") || url.equals(currentUrl))) {
                // Reloading the current URL also counts as single-page mode, so a refresh stays in
                // this view; nothing here sets the flag back to false.
                singlePageMode = true;
                // 加认证请求头
                Map<String, String> headers = new HashMap<String, String>();
                Uri server = Uri.parse(AppTools.serviceConfig.getBaseUrl());
                if (BaseTools.isNotEmpty(uri.getHost()) && uri.getHost().equalsIgnoreCase(server.getHost()) && uri.getPort() == server.getPort()) {
                    headers.put("Authorization", "Bearer " + AppTools.serviceConfig.getToken());
                }
                view.loadUrl(url, headers);
                // 重置标志"请求出错"
                errorOccurred = false;
                currentUrl = url;
                Log.e("Test1", "单页签模式：url=" + url);
            } else { // 多页签模式
                // Any other http(s) link opens a fresh web activity and leaves this view
                // unchanged.
                activity.startActivity(WebViewActivity.newIntent(activity, url));
                Log.e("Test1", "多页签模式：url=" + url);
            }

            return true;
        } else if (BaseTools.isNotEmpty(url) && (url.startsWith("alipay") || url.startsWith("weixin://wap/pay?"))) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (BaseTools.isNotEmpty(url) && url.startsWith("tel:")) {// 拨打电话
            // 点击调用电话回调
            PhoneUtils.call(activity, url);
            return true;
        }

        // Every branch returns true, so the WebView never loads a URL on its own; unmatched
        // schemes are dropped.
        return true;
    }

    // 当页面加载完成就会回调
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 隐藏进度条
        activity.getBinding().progressBar.setVisibility(View.GONE);

        // 图片点击监听
        activity.addImageClickListner();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Stays set until the next single-page load resets it.
        errorOccurred = true;
    }
}
