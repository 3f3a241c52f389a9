/*
 * Shows one web page in a WebView, with a title bar, a reload/error layout and a JavaScript
 * bridge. Callers build the launch Intent with newIntent, which turns relative links into absolute
 * ones on the service base URL and packs the options into the PARAM_1..PARAM_5 extras that
 * onCreate reads back. onCreate sets up the view and calls refreshTokenOrLoadUrl, which either
 * loads the page at once or first sends a token refresh request; onSuccess then loads the page.
 * The chrome client drives the progress bar, the title and the one-time fallback to cacheUrl, and
 * it stores file-chooser callbacks that onActivityResult completes later. State shared across
 * these parts: myWebViewClient's loadError and singlePageMode flags, the two upload callbacks and
 * peltafenJSInterface.
 */
package com.peltafen.iotplatform.function.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import b.s.BaseTools;

import com.peltafen.iotplatform.R;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.baselibrary.model.UploadRequest;
import com.peltafen.baselibrary.model.UploadResponse;
import com.peltafen.iotplatform.model.api.login.RefreshTokenRequest;
import com.peltafen.iotplatform.model.api.login.RefreshTokenResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import app.base.page.BaseActivity;
import app.common.UserManager;
import app.config.ServiceConfig;
import app.databinding2.WebBinding;
import app.ui.action.CustomWebViewClient;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WebViewActivity extends BaseActivity {
    /**
     * Request code used both to launch the image chooser and to match its result in
     * onActivityResult; the codes 500 and 20 are handled in separate branches there.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private CustomWebViewClient myWebViewClient;
    private WebBinding binding;
    // 是否跳转到了cacheUrl
    private boolean isGotoCacheUrl = false;
    /**
     * Single-URI callback stored by the openFileChooser variants; it is set to null after one
     * answer so it is never invoked twice.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback stored by onShowFileChooser; onActivityResult prefers it when both
     * callbacks are pending.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, compared with the time since the saved token
     * update in refreshTokenOrLoadUrl.
     */
    public final static long TOKEN_EXPIRED_TIME = 24 * 60 * 60 * 1000;
    // 网页链接
    private String linkUrl;
    // 标识网页需要登录状态才能加载
    private boolean isAuth = true;
    // 加载出错时跳转的地址
    private String cacheUrl;
    /**
     * Key of a boolean Intent extra read by addImageClickListner; this string is the extra's name,
     * not its value.
     */
    public static String OPEN_IMAGE = "OPEN_IMAGE";
    /**
     * Created in webVeiwSetting and stays null before that, which is why both back handlers test
     * it first; a non-empty getBackEventFunc lets the page take over back navigation.
     */
    private PeltafenJSInterface peltafenJSInterface;
    // 首次onResume时不调用h5的onResume方法
    private boolean isFirstResume = true;

    /**
     * Shortest form: no cacheUrl, page needs login, title bar and status bar both shown.
     */
    public static Intent newIntent(Context context, String linkUrl) {
        return newIntent(context, linkUrl, true, true);
    }

    /**
     * Keeps the defaults of no cacheUrl and login required, but lets the caller hide the title bar
     * or status bar.
     */
    public static Intent newIntent(Context context, String linkUrl, boolean isShowTitle, boolean isShowStatusBar) {
        return newIntent(context, linkUrl, null, true, isShowTitle, isShowStatusBar);
    }

    /**
     * Keeps the title bar and status bar, and sets the fallback address and the login requirement.
     */
    public static Intent newIntent(Context context, String linkUrl, String cacheUrl, boolean isAuth) {
        return newIntent(context, linkUrl, cacheUrl, isAuth, true, true);
    }

    public static Intent newIntent(Context context, String linkUrl, String cacheUrl, boolean isAuth, boolean isShowTitle, boolean isShowStatusBar) {
        boolean isAbsoluteUrl = true;
        try {
            String protocol = Uri.parse(linkUrl).getScheme();
            if (!BaseTools.isEmpty(protocol)) {
                if ("https".equals(protocol.toLowerCase())) {
                    isAbsoluteUrl = true;
                } else if ("http".equals(protocol.toLowerCase()) || "file".equals(protocol.toLowerCase())) {
                    isAbsoluteUrl = true;
                } else {
                    isAbsoluteUrl = false;
                }
            } else {
                isAbsoluteUrl = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAbsoluteUrl = true;
        }
        if (!isAbsoluteUrl && !BaseTools.isEmpty(linkUrl)) {
            if (null != linkUrl && linkUrl.startsWith("/")) {
                linkUrl = linkUrl.substring(1);
            }
            String baseUrl = ServiceConfig.getBaseUrl();
            if (baseUrl.endsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
            }
            linkUrl = baseUrl + "/" + linkUrl;
        }

        // These extra keys must match the reads in onCreate; PARAM_3 may be null, and onCreate
        // then keeps cacheUrl null.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("PARAM_1", linkUrl);
        intent.putExtra("PARAM_2", isAuth);
        intent.putExtra("PARAM_3", cacheUrl);
        intent.putExtra("PARAM_4", isShowTitle);
        intent.putExtra("PARAM_5", isShowStatusBar);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏显示状态栏
        boolean isShowStatusBar = getIntent().getBooleanExtra("PARAM_5", true);
        // requestWindowFeature must run before any content view is set, so this happens before
        // super.onCreate and setContentView.
        if (!isShowStatusBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.webview_activity);
        binding.titleText.setText(getString(R.string.app_name));
        // If the page registered a back handler through the bridge, that script runs and native
        // navigation is skipped; otherwise the view goes back in its history or the activity
        // closes.
        binding.backButton.setOnClickListener(view -> {
            if (null != peltafenJSInterface &&
                    BaseTools.isNotEmpty(peltafenJSInterface.getBackEventFunc())) {
                binding.webView.loadUrl("javascript:" + peltafenJSInterface.getBackEventFunc());
            } else {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The defaults used here match the newIntent defaults, so an Intent built elsewhere
        // without extras still means "login required, title shown".
        linkUrl = getIntent().getStringExtra("PARAM_1");
        isAuth = getIntent().getBooleanExtra("PARAM_2", true);
        cacheUrl = getIntent().getStringExtra("PARAM_3");
        // 显示标题栏
        boolean isShowTitle = getIntent().getBooleanExtra("PARAM_4", true);
        if (!isShowTitle) {
            binding.titleBar.setVisibility(View.GONE);
        }

        // The return stops setup before myWebViewClient is created, so no later step runs with a
        // null client.
        if (BaseTools.isEmpty(linkUrl)) {
            ToastUtil.show("加载地址为空");
            finish();
            return;
        }

        // The client must exist before refreshTokenOrLoadUrl, which resets its loadError flag and
        // asks it whether the URL should receive the token.
        myWebViewClient = new CustomWebViewClient(this, binding.progressBar, linkUrl);

        // Either loads the page now or sends a token refresh and leaves loading to onSuccess.
        refreshTokenOrLoadUrl();

        // Retrying from the error view runs the same path, so an expired token is refreshed again
        // before the retry.
        binding.refreshLayout.setReloadListener(WebViewActivity.this::refreshTokenOrLoadUrl);
        webVeiwSetting(binding.webView);

        // Same logic as the title-bar back button. Only ACTION_DOWN acts, so one press triggers
        // once, and returning true for both DOWN and UP consumes the key so the activity's own
        // back handling does not also run.
        binding.webView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (null != peltafenJSInterface &&
                            BaseTools.isNotEmpty(peltafenJSInterface.getBackEventFunc())) {
                        binding.webView.loadUrl("javascript:" + peltafenJSInterface.getBackEventFunc());
                    } else {
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack();
                        } else {
                            finish();
                        }
                    }
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before removeAllViews and destroy, so the
        // destroyed view is not left in the layout.
        super.onDestroy();

        if (null != binding.webView) {
            ViewParent parent = binding.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void webVeiwSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 网页字体大小调整，禁用系统字体影响
        webSettings.setTextZoom(100);
        // 设置是否支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setAllowFileAccess(true);

        // The app cache and the geolocation database are both stored under the app's cache
        // directory.
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(appCachePath);
        webSettings.setGeolocationEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLightTouchEnabled(true);

        // 支持缩放，是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置是否出现缩放工具
        webSettings.setDisplayZoomControls(false);

        // SINGLE_COLUMN, together with wide viewport and overview mode below, fits page content to
        // the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 设置该属性为true，网页适配手机屏幕大小
        webSettings.setUseWideViewPort(true);

        webView.setVerticalScrollbarOverlay(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.requestFocusFromTouch();

        // The chrome client is an inner class, so its callbacks read and change this activity's
        // binding, cacheUrl and upload fields directly.
        webView.setWebChromeClient(new WebViewChromeClient());
        webView.setWebViewClient(myWebViewClient);

        // 添加js交互接口类，并起别名 PeltafenJSInterface
        peltafenJSInterface = new PeltafenJSInterface(this);
        // Page scripts reach the bridge under this exact global name.
        webView.addJavascriptInterface(peltafenJSInterface, "PeltafenJSInterface");

        // Lets page audio and video start without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Android 5.0及以上的文件选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignores unrelated results and the case where no 5.0+ callback is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        // results stays null when the chooser is cancelled or returns no Intent, and null tells
        // the WebView nothing was picked. Clip data is read first, but a data string replaces it:
        // three clip items plus a data string yield a one-element array.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is cleared after delivery so the next onShowFileChooser starts fresh.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    // 用于选择文件
    private void openImageChooserActivity() {
        // Only openable image content is offered, whatever type the page asked for.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        //---------该部分为传图---------//
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback, a chooser result has nowhere to go and is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // Null when the user cancelled or no data came back; only the pre-5.0 branch uses this
            // value.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                // >=5.0 显示多个文件
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                // <5.0 显示单个文件
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
        //----------------------------//

        // 回传选中的图片到h5页面
        else if (resultCode == RESULT_OK && requestCode == 500) {
            // Request 500 returns the selected file paths under this extra key; the bridge
            // forwards them to the page.
            ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            peltafenJSInterface.onPickPhotoSuccess(paths);
        }
        // 回传扫码结果到h5页面
        else if (requestCode == 20 && resultCode == RESULT_OK) {
            //接收二维码扫描结果  返回至h5调用js方法
            String scan = data.getExtras().getString("result");
            // An empty scan result gives a toast and is not sent to the page.
            if (BaseTools.isNotEmpty(scan)){
                // 扫码内容作为转义后的js字符串传入，避免注入
                binding.webView.evaluateJavascript("onScanResult(" + JSONObject.quote(scan) + ")", null);
            }else {
                ToastUtil.show("扫码内容为空");
            }
        }
    }

    // 图片点击的监听
    public void addImageClickListner() {
        // Runs only if the launching Intent set OPEN_IMAGE to true. The injected script collects
        // every img src into an array, reports the first one, and gives each image an onclick that
        // passes its index and the whole array to the page-side object named imagelistner. The
        // second call sends the body text to that object's showSource.
        if (getIntent().getBooleanExtra(OPEN_IMAGE, false)) {
            binding.webView.loadUrl("javascript:(\n" +
                    "\t\tfunction(){\n" +
                    "\t\t\tvar imgArray = new Array();\n" +
                    "\t\t\tvar objs = document.getElementsByTagName(\"img\"); \n" +
                    "\t\t\tif(objs.length > 0){\n" +
                    "\t\t\t\twindow." + "imagelistner" + ".setFirstImageUrl(objs[0].src);" +
                    "\t\t\t}\n" +
                    "\t\t\tfor(i=0;i<objs.length;i++){\n" +
                    "\t\t\t\timgArray.push(objs[i].src);\n" +
                    "\t\t\t\tobjs[i].imgcountidx = i;\n" +
                    "\t\t\t\tobjs[i].onclick=function(){\n" +
                    "\t\t\t\t\twindow." + "imagelistner" + ".openImageArray(this.imgcountidx,imgArray); \n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t}\n" +
                    "\t\t}\n" +
                    ")()");
            //通过js获取body内容，调用java里面的对应方法
            binding.webView.loadUrl("javascript:window." + "imagelistner" + ".showSource(document.getElementsByTagName('body')[0].innerText);");
        }
    }

    // WebChromeClient
    public class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Logs each progress step under the "Test" tag.
            Log.e("Test", "newProgress=" + newProgress);
            // In single-page mode the bar shows progress until 100 and then hides. Otherwise the
            // bar stays hidden and the loadError flag decides between the fallback page, the error
            // view, or hiding the refresh layout at 100.
            if (myWebViewClient.singlePageMode) {
                if (newProgress < 100) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            } else {
                binding.progressBar.setVisibility(View.GONE);
                if (myWebViewClient.loadError) {
                    //页面出现加载异常，则进入cacheUrl,并且只会进入一次
                    if (BaseTools.isNotEmpty(cacheUrl) && !isGotoCacheUrl) {
                        // The flag is set before the new activity starts, so repeated progress
                        // callbacks cannot launch the fallback twice. The new Intent has a null
                        // cacheUrl, so errors on the fallback page show the error view instead of
                        // chaining.
                        isGotoCacheUrl = true;
                        startActivity(WebViewActivity.newIntent(WebViewActivity.this, cacheUrl, null, isAuth));
                        finish();
                    } else {
                        binding.refreshLayout.showLoadError();
                    }
                } else {
                    // Hiding the refresh layout at 100 reveals the loaded page underneath.
                    if (newProgress >= 100) {
                        binding.refreshLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            Log.e("Test", "title===" + title);
            // Outside single-page mode, the title of an error page is skipped so the bar keeps the
            // previous title.
            if (myWebViewClient.singlePageMode) {
                binding.titleText.setText(title);
            } else {
                // 如果处于加载异常的页面,标题不需要改为加载后页面的网页标题
                if (!myWebViewClient.loadError) {
                    binding.titleText.setText(title);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts become toasts, and confirming at once lets the page script continue without a
            // dialog.
            ToastUtil.show(message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be dismissed, so the JsResult is always settled by one of the two
            // buttons; returning true tells the WebView the app handles the prompt.
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(WebViewActivity.this, R.style.AlertDialogCustom));
            builder.setMessage(message);
            builder.setPositiveButton(
                    getString(R.string.ok),
                    (dialog, which) -> result.confirm());
            builder.setNegativeButton(
                    getString(R.string.cancel),
                    (dialog, which) -> result.cancel());
            builder.setCancelable(false);
            // 显示对话框
            builder.create().show();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to the requesting origin for this request only; the false argument
            // means the grant is not remembered.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true commits the app to calling this callback later, which
            // onActivityResultAboveL does; fileChooserParams is not used.
            uploadMessageAboveL = filePathCallback;

            openImageChooserActivity();

            return true;

        }
    }

    /**
     * 刷新Access_Token或者重新加载页面
     */
    private void refreshTokenOrLoadUrl() {
        // Clearing the flag first makes the chrome client's error branch reflect only this
        // attempt.
        myWebViewClient.loadError = false;
        // 上次更新Token的时间
        long lastUpdateTime = SharedPrefs.getInstance().get("last_update_token_time", 0L);
        Log.e("Test", "lastUpdateTime==" + lastUpdateTime);
        Log.e("Test", "new Date().getTime() - lastUpdateTime==" + (new Date().getTime() - lastUpdateTime));
        Log.e("Test", "isAuth==" + isAuth);
        // 距上次更新Token过了1天,但WebViewActivity能打开的网页是必须要登陆状态才能加载的,所以要去刷新Token
        // 超出过期时间(24小时)，自动刷新token
        if (new Date().getTime() - lastUpdateTime > TOKEN_EXPIRED_TIME && isAuth) {
            Log.e("Test", "token已作废");
            // 网页URL带权限验证的直接去刷新Token
            UserVO userVO = UserManager.getInstance().getCurrentUser();
            // 使用用户名和密码刷新token
            RefreshTokenRequest request = new RefreshTokenRequest();
            request.setUsername(userVO.getUserName());
            request.setPassword(userVO.getPassword());
            request(request, RefreshTokenResponse.class);
            binding.refreshLayout.showLoading();
        } else {
            loadUrl(linkUrl);
        }
    }

    private void loadUrl(String linkUrl) {
        HashMap<String, String> header = new HashMap<>();
        // The bearer token header is added only when the client accepts the URL's origin; other
        // hosts load with no header.
        if (myWebViewClient.isTokenOrigin(Uri.parse(linkUrl))) {
            header.put("Authorization", "Bearer " + ((ServiceConfig) BaseTools.serviceConfig).getToken());
        }

        binding.webView.loadUrl(linkUrl, header);
    }

    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        super.onSuccess(request, response);
        hiddenLoadingDialog();

        // Upload replies are forwarded to the page. Refresh replies save the new token and then
        // load linkUrl, which completes the path started in refreshTokenOrLoadUrl.
        if (request instanceof UploadRequest) {
            UploadResponse uploadResponse = (UploadResponse) response;

            onUploadFileSuccess(uploadResponse.getData().getIconUrl(), uploadResponse.getData().getFileNoCover());
        } else if (request instanceof RefreshTokenRequest) {
            // 保存Token
            ((ServiceConfig) BaseTools.serviceConfig).saveRefreshedToken(response);
            // Token重设后再重新加载网页
            loadUrl(linkUrl);
        }
    }

    @Override
    public void onFailure(BaseRequest request, String errorCode, String errorMsg) {
        super.onFailure(request, errorCode, errorMsg);
        // Only refresh failures show the error view; its reload listener reruns
        // refreshTokenOrLoadUrl, so the user can retry.
        if (request instanceof RefreshTokenRequest) {
            binding.refreshLayout.showLoadError();
        }
    }

    /**
     * 执行h5的uploadFileSuccess方法传递图片路径
     *
     * @param uploadUrl 上传文件存储路径
     * @param fileKey   文件服务器key
     */
    public void onUploadFileSuccess(String uploadUrl, String fileKey) {
        // Switches to the main thread so this can be called from any thread, since WebView calls
        // must run on the UI thread. Both values are placed inside single-quoted JavaScript string
        // literals.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        binding.webView.loadUrl("javascript:uploadFileSuccess('" + uploadUrl + "','" + fileKey + "')");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 执行h5的onResume 方法
        if (isFirstResume) {
            isFirstResume = false;
            Log.e("Test", "onResume>>>>>>>>>>>>>>>>>>>>第一次");
        } else {
            Log.e("Test", "onResume>>>>>>>>>>>>>>>>>>>>不是第一次");
            binding.webView.loadUrl("javascript:onResume()");
        }
    }

    /**
     * Sets the title bar and status bar to one color, then picks dark or light text and icons.
     * Dark status-bar icons are switched only on API 23 and above; on older systems only the title
     * text and back icon change.
     */
    public void changeTitleColor(int color, boolean isChangeTitleTextColorToBlack) {
        // 改变状态栏颜色和状态栏字体
        int version = Build.VERSION.SDK_INT;

        Window window = this.getWindow();
        // 清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        // Resetting to VISIBLE clears earlier system UI flags, including the light status bar
        // flag, so the later OR or AND-NOT starts from a known state.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(false);
            mChildView.requestApplyInsets();
        }

        binding.titleBar.setBackgroundColor(color);
        if (isChangeTitleTextColorToBlack) {
            binding.titleText.setTextColor(getResources().getColor(R.color.title_text_dark));
            //6.0以上修改状态栏字体为黑色
            if (version >= Build.VERSION_CODES.M) {
                Window currentWindow = getWindow();
                if (!(currentWindow == null)) {
                    View decorView = currentWindow.getDecorView();
                    if (!(decorView == null)) {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
            binding.backButton.setImageResource(R.drawable.ic_back_dark);
        } else {
            //6.0以上修改状态栏字体为白色
            if (version >= Build.VERSION_CODES.M) {
                Window currentWindow = getWindow();
                if (!(currentWindow == null)) {
                    View decorView = currentWindow.getDecorView();
                    if (!(decorView == null)) {
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
            binding.titleText.setTextColor(Color.WHITE);
            binding.backButton.setImageResource(R.drawable.ic_back_white);
        }
    }

    /**
     * Hides only the close and share buttons; the back button and title stay visible.
     */
    public void hiddenTitleIcon() {
        binding.closeButton.setVisibility(View.GONE);
        binding.shareButton.setVisibility(View.GONE);
    }

    /**
     * Gives other classes access to this page's views; it returns null before onCreate sets the
     * binding.
     */
    public WebBinding getBinding() {
        return binding;
    }
}
