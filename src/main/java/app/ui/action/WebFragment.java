/*
 * Shows a web page in a WebView, loaded with a bearer token that is first refreshed when its
 * stored refresh time is more than a day old. onCreateView reads the arguments and builds
 * CustomWebViewClient. refreshTokenIfNeeded then either loads the page or sends
 * RefreshTokenRequest, whose success saves the token and loads it. Native results return through
 * onActivityResult by request code (10000 file chooser, 500 photo picking, 6709 photo handler, 20
 * QR scan) and reach the page as WebView callbacks or javascript: calls. WebChromeHandler reads
 * the client's singlePageMode and loadError to choose between the progress bar and the loading
 * view.
 */
package app.ui.action;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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

import app.config.ServiceConfig;

import app.base.page.BaseFragment;

import app.databinding2.LoadingWebBaseBinding;

import app.photo.TakePhotoHandler;

import app.common.UserManager;

import app.util.SharedPrefs;

import app.util.ToastUtil;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.baselibrary.model.UploadRequest;
import com.peltafen.baselibrary.model.UploadResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.model.api.homepage.HomeUpdateIconRequest;
import com.peltafen.iotplatform.model.api.login.RefreshTokenRequest;
import com.peltafen.iotplatform.model.api.login.RefreshTokenResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WebFragment extends BaseFragment {

    public String url;
    public LoadingWebBaseBinding binding;
    /**
     * Starts true; the token refresh runs only while it is true, and it is passed on to
     * WebViewActivity.
     */
    public boolean authenticated = true;
    /**
     * Read from the "logout" argument and handed to loadingView.updateState.
     */
    public boolean logoutOnExit = false;
    public CustomWebViewClient webClient;
    /**
     * Lets onResume skip the page's onResume() call on the first resume, while the page is only
     * starting to load.
     */
    public boolean firstResume = true;
    public PeltafenJSInterface jsInterface;
    /**
     * When set, receives photo results for codes 500 and 6709; it is cleared after a 6709 result.
     */
    public TakePhotoHandler activityResultHandler;
    public boolean fullPageOpened = false;

    /**
     * onCreateView reads "url" and "logout" from these arguments, so create the fragment through
     * this method.
     */
    public static WebFragment newInstance(String url, boolean logout) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("logout", logout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestError(final BaseRequest request, String code, String message) {
        dismissLoadingDialog();
        if (BaseTools.isNotEmpty(message)) {
            ToastUtil.show(message);
        }
        if (request instanceof RefreshTokenRequest) {
            binding.loadingView.showLoadError();
        }
    }

    @Override
    public void onRequestSuccess(BaseRequest request, BaseResponse response) {
        dismissLoadingDialog();

        if (request instanceof UploadRequest) {
            if (((UploadRequest) request).getIsUploadIcon() == 1) {// 上传头像
                UploadResponse response1 = (UploadResponse) response;
                HomeUpdateIconRequest request1 = new HomeUpdateIconRequest();
                request1.setAvatar(response1.getData().getAvatar());
                request1.setIconUrl(response1.getData().getIconUrl());
                sendRequest(request1, BaseResponse.class);
            } else {
                String iconUrl = ((UploadResponse) response).getData().getIconUrl();
                notifyUploadSuccess(iconUrl);
            }
        } else if (request instanceof RefreshTokenRequest) {
            ServiceConfig serviceConfig = (ServiceConfig) BaseTools.serviceConfig;
            serviceConfig.saveRefreshedToken(response);
            loadUrlWithToken(url);

        }
        // Separate check for the chained avatar request: it shows the server message and tells the
        // page the icon URL kept on the request.
        if (request instanceof HomeUpdateIconRequest) {
            dismissLoadingDialog();
            HomeUpdateIconRequest request1 = (HomeUpdateIconRequest) request;
            ToastUtil.show(response.getMessage());
            notifyUploadSuccess(request1.getIconUrl());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.webview_fragment, container, false);

        UserVO vo = UserManager.getInstance().getCurrentUser();
        binding.titleView.setText(vo.getCorpName());

        // Both fields come from the newInstance arguments; url must be set before the client is
        // built and the token check runs.
        url = getArguments().getString("url");
        logoutOnExit = getArguments().getBoolean("logout", false);

        binding.imageView.setOnClickListener(new CameraPermissionClickListener(this));

        webClient = new CustomWebViewClient(getActivity(), binding.progressBar, url);
        // Must follow the client's construction, because refreshTokenIfNeeded resets
        // webClient.loadError and may load url straight away.
        refreshTokenIfNeeded();

        // Reload repeats the whole token check rather than just reloading the page.
        binding.loadingView.setReloadListener(() -> {
            refreshTokenIfNeeded();
        });

        binding.loadingView.setOnLogoutListener(new LogoutListener(this));

        WebView wv = binding.webView;
        WebSettings wvSettings = wv.getSettings();
        wvSettings.setTextZoom(100);
        wvSettings.setJavaScriptEnabled(true);
        wvSettings.setSupportMultipleWindows(false);
        wvSettings.setNeedInitialFocus(false);
        wvSettings.setAllowFileAccess(true);
        wvSettings.setAppCacheEnabled(true);
        String path = getActivity().getCacheDir().getAbsolutePath();
        wvSettings.setAppCachePath(path);
        wvSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wvSettings.setDomStorageEnabled(true);
        wvSettings.setLightTouchEnabled(true);
        wvSettings.setBuiltInZoomControls(true);
        wvSettings.setSupportZoom(true);
        wvSettings.setDisplayZoomControls(false);
        wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvSettings.setLoadWithOverviewMode(true);
        wvSettings.setDefaultTextEncodingName("UTF-8");
        wvSettings.setAllowContentAccess(true);
        // File access is on, but pages from file URLs may not read other files or content from
        // other origins.
        wvSettings.setAllowFileAccessFromFileURLs(false);
        wvSettings.setAllowUniversalAccessFromFileURLs(false);
        wvSettings.setUseWideViewPort(true);
        wv.setVerticalScrollbarOverlay(true);
        wv.setVerticalScrollBarEnabled(true);
        wv.requestFocusFromTouch();

        wv.setWebChromeClient(new WebChromeHandler());
        wv.setWebViewClient(webClient);
        // Bridge exposed to page scripts as window.PeltafenJSInterface. It gets the activity and
        // this fragment, and onActivityResult later calls onPickPhotoSuccess on it.
        jsInterface = new PeltafenJSInterface(getActivity(), this);
        wv.addJavascriptInterface(jsInterface, "PeltafenJSInterface");
        return binding.getRoot();
    }

    /**
     * token过期判断
     */
    public final void refreshTokenIfNeeded() {
        // Clears the error flag first so that a retry starts clean, then compares now with the
        // stored refresh time.
        this.webClient.loadError = false;
        long lastUpdateTime = SharedPrefs.getInstance().get("last_update_token_time", 0L);
        Log.e("Test", "lastUpdateTime==" + lastUpdateTime);
        Log.e("Test", "new Date().getTime() - lastUpdateTime==" + (new Date().getTime() - lastUpdateTime));
        Log.e("Test", "isAuth==" + authenticated);
        // The threshold is 86,400,000 ms, one day. Example: a refresh 25 hours ago gives
        // 90,000,000 ms, so the token is refreshed. A missing key defaults to 0, so that check
        // always refreshes.
        if (new Date().getTime() - lastUpdateTime > 86400 * 1000 && this.authenticated) {
            Log.e("Test", "token已作废");
            // 获取用户登陆信息
            UserVO vo = UserManager.getInstance().getCurrentUser();
            // The refresh sends the current user's stored name and password; the page loads only
            // after onRequestSuccess saves the new token.
            RefreshTokenRequest req = new RefreshTokenRequest();
            req.setUsername(vo.getUserName());
            req.setPassword(vo.getPassword());
            sendRequest(req, RefreshTokenResponse.class);
            // The loading view stays up until the page loads or onRequestError shows the load
            // error.
            binding.loadingView.showLoading();
        } else {
            loadUrlWithToken(url);
        }
    }

    public final void loadUrlWithToken(String url) {
        // Every load here carries the stored token as an Authorization Bearer header; the
        // parameter shadows the field, and both callers pass the field.
        HashMap <String, String> extraHeaders = new HashMap <>();
        extraHeaders.put("Authorization", "Bearer " + ((ServiceConfig) BaseTools.serviceConfig).getToken());
        binding.webView.loadUrl(url, extraHeaders);
    }

    /////////////////////////////////// 相机相关 ///////////////////////////////////
    /**
     * 上传图片成功通知h5保存
     */
    public void notifyUploadSuccess(final String path) {
        // Moves to the main thread before touching the WebView, since WebView calls must run
        // there; the emitted value only triggers the call.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                int s = (Integer) o;
                // Calls the page's global uploadFileSuccess with the path placed in single quotes.
                binding.webView.loadUrl("javascript:uploadFileSuccess('" + path + "')");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the single-file callback uses this value.
        Uri result = null;

        //待选择图片
        if (requestCode == 10000) {
            //不支持文件选项
            if (fileCallback == null && filePathCallback == null) {
                // No chooser is waiting, so the result is dropped.
                return;
            }

            if (intent != null) {
                if (resultCode == getActivity().RESULT_OK) {
                    result = intent.getData();
                }
            }

            // The multi-file callback takes precedence over the single-file one; each is nulled
            // after use so the next chooser starts fresh.
            if (filePathCallback != null) {
                if (requestCode == 10000) {
                    if (filePathCallback != null) {
                        Uri[] results = null;

                        if (resultCode == Activity.RESULT_OK) {
                            if (intent != null) {
                                String dataString = intent.getDataString();
                                ClipData clipData = intent.getClipData();

                                // ClipData carries several selections, but a non-null data string
                                // then replaces that array with one URI. Example: three picks with
                                // no data string give three URIs.
                                if (clipData != null) {
                                    results = new Uri[clipData.getItemCount()];
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        ClipData.Item item = clipData.getItemAt(i);
                                        results[i] = item.getUri();
                                    }
                                }

                                if (dataString != null)
                                    results = new Uri[]{Uri.parse(dataString)};
                            }
                        }

                        // Called even with null on cancel or failure, which completes the chooser
                        // request.
                        filePathCallback.onReceiveValue(results);
                        filePathCallback = null;
                    }

                }
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            //级联拍照选择片
            if (activityResultHandler != null) {
                // Only RESULT_OK reaches this branch; unlike with 6709 below, the handler is kept
                // afterwards.
                activityResultHandler.afterTakePhoto(requestCode, resultCode, intent, getActivity());
            } else {
                // Without a handler, the picked paths come from this extra and go straight to the
                // page bridge.
                ArrayList<String> list = intent.getStringArrayListExtra("extra_result_selection_path");
                jsInterface.onPickPhotoSuccess(list);
            }
        } else {
            // A 6709 result goes to the handler whatever its result code, then the handler is
            // released. A non-OK 500 also lands in this branch and matches nothing.
            if (requestCode == 6709 && activityResultHandler != null) {
                activityResultHandler.afterTakePhoto(requestCode, resultCode, intent, getActivity());
                activityResultHandler = null;
                return;
            }

            if (requestCode == 20 && resultCode == Activity.RESULT_OK) {//扫码
                Bundle bundle = intent.getExtras();
                // The scanner puts its text under "result".
                String scanResult = bundle.getString("result");
                if (BaseTools.isNotEmpty(scanResult)) {
                    // pass the scanned text as a quoted JS string; '%' is escaped because javascript: URLs are percent-decoded
                    String script = "onScanResult(" + JSONObject.quote(scanResult) + ")";
                    // Example: the text 50% is quoted to "50%" and sent as onScanResult("50%25"),
                    // which decodes back to the original.
                    binding.webView.loadUrl("javascript:" + script.replace("%", "%25"));
                } else {
                    ToastUtil.show("扫描内容为空");
                }
            }
        }
    }

    /**
     * Pending chooser callbacks set by WebChromeHandler; onActivityResult answers at most one of
     * them and clears it.
     */
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * An inner class, so it reads the fragment's binding, the webClient flags and the chooser
     * fields directly.
     */
    public class WebChromeHandler extends WebChromeClient {

        /**
         * 处理页面加载进度显示
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.e("Test", "newProgress=" + newProgress);

            // In single-page mode the bar tracks progress: 40 shows it at 40 and 100 hides it.
            // Otherwise the bar stays hidden, and the loading view covers the page until 100 or
            // shows the error state.
            if (webClient.singlePageMode) {
                if (newProgress < 100) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            } else {
                binding.progressBar.setVisibility(View.GONE);
                if (webClient.loadError) {
                    String errView1 = null;
                    if (BaseTools.isNotEmpty(errView1) && !fullPageOpened) {
                        fullPageOpened = true;
                        startActivity(WebViewActivity.newIntent(getActivity(), errView1, null, authenticated));
                    } else {
                        binding.loadingView.updateState(errView1, logoutOnExit);
                    }
                } else if (newProgress >= 100) {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 处理警告信息
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Alerts become toasts. Confirming at once lets the page script continue, and
            // returning true stops the default dialog.
            ToastUtil.show(message);
            result.confirm();
            return true;
        }

        //文件选择
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Type hints in fileChooserParams are not read, so the chooser always asks for images.
            // Returning true commits to answering the callback.
            WebFragment.this.filePathCallback = filePathCallback;
            openImageChooser(WebFragment.this);
            return true;
        }

        /**
         * These are not overrides: older WebView releases call these methods by name for file
         * inputs, and each one stores the single-file callback.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            WebFragment.this.fileCallback = uploadFile;
            openImageChooser(WebFragment.this);
        }

        public void openFileChooser(final ValueCallback uploadFile, final String acceptType) {
            WebFragment.this.fileCallback = uploadFile;
            openImageChooser(WebFragment.this);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            WebFragment.this.fileCallback = uploadFile;
            openImageChooser(WebFragment.this);
        }

        /**
         * 获取位置信息
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 设置定位相关params,向H5返回定位信息
            callback.invoke(origin, true, false);
            // invoke above has already answered the prompt: every origin is allowed but not
            // remembered, so later requests are answered again.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * 处理确认框
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Shown as a dialog that can't be cancelled, so the page's confirm() always ends in
            // confirm or cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create();
            builder.create().show();
            return true;
        }
    }

    /**
     * Request code 10000 matches the chooser branch in onActivityResult; because the fragment
     * starts it, the result returns to the fragment.
     */
    public static void openImageChooser(WebFragment fragment) {
        Intent imageStorageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageStorageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imageStorageIntent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(imageStorageIntent, "Image Chooser"), 10000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the WebView from its parent before destroying it.
        if (binding.webView != null) {
            WebView wv = binding.webView;
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first calls the page's global onResume().
        if (firstResume) {
            firstResume = false;
            Log.e("Test", "onResume>>>>>>>>>>>>>>>>>>>>第一次");
        } else {
            Log.e("Test", "onResume>>>>>>>>>>>>>>>>>>>>不是第一次");
            binding.webView.loadUrl("javascript:onResume()");
        }
    }
}
