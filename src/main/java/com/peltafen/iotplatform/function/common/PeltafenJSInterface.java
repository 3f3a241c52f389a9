/*
 * Exposes native app functions to web pages in a WebView through @JavascriptInterface methods,
 * hosted by either a WebViewActivity or a WebFragment. Getters answer at once with user, token,
 * version and download-count data. Methods that touch the UI or ask for permissions post a small
 * RxJava Consumer to the Android main thread, because the WebView calls bridge methods on a
 * background thread. The permission-driven flows (image pick, file choose, scan, download,
 * location) wrap this object in a handler that hands it to a permission result action; file
 * choosing goes on in gotoChooseFile, pickPhoto and onPickPhotoSuccess, and location in
 * startLocation and mLocationListener. Results go back to the page as uploads or as javascript:
 * URLs loaded into the WebView.
 */
package com.peltafen.iotplatform.function.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.UploadRequest;
import com.peltafen.baselibrary.model.UploadResponse;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.zhihu.matisse.R;
import com.zhihu.matisse.ui.MatisseActivity;

import app.base.page.BaseActivity;
import app.util.ImageCompressor;
import app.util.ToastUtil;
import app.config.ServiceConfig;
import app.common.UserManager;
import app.databinding2.WebBinding;
import app.db.DownloadFileDao;
import app.ui.action.ChooseFilePermissionAction;
import app.ui.action.ImagePickAction;
import app.ui.action.JavaScriptButtonListener;
import app.ui.action.JavaScriptClickListener;
import app.ui.action.JsScanPermissionConsumer;
import app.ui.action.LocationPermissionAction;
import app.ui.action.StorageDownloadAction;
import app.ui.action.WebFragment;
import app.ui.download.DownloadTaskManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class PeltafenJSInterface {

    /**
     * Host screen used for every intent, cast and permission request. The handlers below cast it
     * to FragmentActivity, BaseActivity or WebViewActivity, so it must be of the matching type for
     * each flow, or the cast throws.
     */
    public Activity activity;
    /**
     * Null when only an activity hosts the page. When set, pickPhoto and onPickPhotoSuccess send
     * the picker and the upload through the fragment instead of the activity.
     */
    public WebFragment webViewFragment;

    /**
     * Replaced on each startLocation call, after the previous client has been stopped.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Name of a page callback, set by registerBackEvent and handed out by getBackEventFunc. It is
     * null until the page registers one, and each registration overwrites the last.
     */
    private String backEventFunc;

    /**
     * Activity-only form; it delegates with a null fragment.
     */
    public PeltafenJSInterface(Activity activity) {
        this(activity, null);
    }

    public PeltafenJSInterface(Activity activity, WebFragment webViewFragment) {
        this.activity = activity;
        this.webViewFragment = webViewFragment;
    }

    /**
     * Static, so every instance shares it. chooseFile stores the page's extra parameter here and
     * onPickPhotoSuccess attaches it to the upload, so the most recent chooseFile call on any
     * instance wins.
     */
    private static String UPLOAD_EXTRA_PARAMETER = "";

    @JavascriptInterface
    public String getNickName() {
        return UserManager.getInstance().getCurrentUser().getNickName();
    }

    @JavascriptInterface
    public String getUserPhone() {
        return UserManager.getInstance().getCurrentUser().getPhone();
    }

    @JavascriptInterface
    public String getToken() {
        // Reads the static token when called, so the page always sees the current value.
        return ServiceConfig.token;
    }

    @JavascriptInterface
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @JavascriptInterface
    public String getAppVersion() {
        return MyApplication.versionName;
    }

    @JavascriptInterface
    public void registerBackEvent(String callbackFunc) {
        Log.e("Test", "registerBackEvent.........");
        this.backEventFunc = callbackFunc;
    }

    public String getBackEventFunc() {
        return backEventFunc;
    }

    @JavascriptInterface
    public String getDownloadFileCount() {
        // Refreshes the download task list before counting stored records, and returns the count
        // as decimal text; for example, three rows give "3".
        DownloadTaskManager.SingletonHolder.INSTANCE.refreshFileList();
        return String.valueOf(DownloadFileDao.queryAll().size());
    }

    @JavascriptInterface
    public void clearCache() {
        Context context = activity;
        DownloadFileDao.deleteDir(context.getCacheDir());
        // The internal cache is always cleared. The external cache is cleared only while external
        // storage is mounted, since getExternalCacheDir has no directory to return otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            DownloadFileDao.deleteDir(context.getExternalCacheDir());
        }
        ToastUtil.show("清除成功");
    }

    @JavascriptInterface
    public void logout() {
        // Only a HomePageActivity host can log out; with any other host this call does nothing.
        if (activity instanceof HomePageActivity) {
            ((HomePageActivity) activity).logout();
        }
    }

    @JavascriptInterface
    public void navigateToAppPage(String url) {
        // Only the "/my/download" route is mapped; any other value is ignored without feedback.
        if ("/my/download".equals(url)) {
            activity.startActivity(new Intent(activity, DownloadManageMainActivity.class));
        }
    }

    @JavascriptInterface
    public void navigateTo(String objStr) {
        try {
            Log.e("Test", "objStr=============" + objStr);
            // For example, {"url":"page.html","withTitleBar":false} opens page.html without a
            // title bar, and because withStatusBar is absent the status bar stays. A missing url
            // or a non-boolean flag throws JSONException; the catch shows the raw string in a
            // toast.
            JSONObject obj = new JSONObject(objStr);
            String url = obj.getString("url");

            boolean withTitleBar = true;
            if (obj.has("withTitleBar")) {
                withTitleBar = obj.getBoolean("withTitleBar");
            }
            boolean withStatusBar = true;
            if (obj.has("withStatusBar")) {
                withStatusBar = obj.getBoolean("withStatusBar");
            }

            activity.startActivity(WebViewActivity.newIntent(activity, url, withTitleBar, withStatusBar));
        } catch (Exception e) {
            ToastUtil.show("出错了：" + objStr);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closePage() {
        activity.finish();
    }

    @JavascriptInterface
    public void changeTitleBarColor(String backGroundColor, String currentStatus) {
        // With subscribeOn the main thread, the single emission from just, and so accept, runs on
        // the main thread, where the title bar may be changed.
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                try {
                    if (activity instanceof WebViewActivity) {
                        // An unparseable color throws IllegalArgumentException, which the catch
                        // logs, and the title stays as it was.
                        int color = Color.parseColor(backGroundColor);
                        // Only the exact string "1" selects black; any other value, including
                        // null, gives false.
                        boolean isBlack = "1".equals(currentStatus);
                        ((WebViewActivity) activity).changeTitleColor(color, isBlack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void chooseHeadIconFile() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new PickImageHandler(this));
    }

    /**
     * Requests camera and storage permissions, then passes itself to ImagePickAction. The host
     * must be a FragmentActivity.
     */
    public static class PickImageHandler implements Consumer<Object> {
        public final PeltafenJSInterface jsInterface;

        public PickImageHandler(PeltafenJSInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void accept(Object value) throws Exception {
            new RxPermissions((FragmentActivity) jsInterface.activity).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new ImagePickAction(this));
        }
    }

    @JavascriptInterface
    public void chooseFile(String maxChooseCount, String extraParameter) {
        // The two-argument form picks images by default.
        chooseFile(maxChooseCount, extraParameter, "image");
    }

    @JavascriptInterface
    public void chooseFile(String maxChooseCount, String extraParameter, String multiChoiceMode) {
        // Stored before the picker opens so that the later upload in onPickPhotoSuccess can carry
        // it.
        UPLOAD_EXTRA_PARAMETER = extraParameter;

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChooseFileHandler(this, maxChooseCount, multiChoiceMode));
    }

    /**
     * Carries the page's raw count and mode strings, together with the interface, into
     * ChooseFilePermissionAction once the camera and storage request is answered.
     */
    public static class ChooseFileHandler implements Consumer<Object> {
        public final PeltafenJSInterface jsInterface;
        public final String maxChooseCount;
        public final String multiChoiceMode;

        public ChooseFileHandler(PeltafenJSInterface jsInterface, String maxChooseCount, String multiChoiceMode) {
            this.jsInterface = jsInterface;
            this.maxChooseCount = maxChooseCount;
            this.multiChoiceMode = multiChoiceMode;
        }

        @Override
        public void accept(Object value) throws Exception {
            new RxPermissions((FragmentActivity) jsInterface.activity).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new ChooseFilePermissionAction(this));
        }
    }

    public final void gotoChooseFile(String maxChooseCount, String multiChoiceMode) {
        int count = 0;
        try {
            count = Integer.parseInt(maxChooseCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A count that fails to parse stays 0, so "abc", "0" and "-2" all end in the error toast,
        // while "3" opens the picker with up to three selections.
        if (count <= 0) {
            ToastUtil.show("参数不正确maxChooseCount=" + maxChooseCount);
        } else {
            pickPhoto(count, multiChoiceMode);
        }
    }

    public void onPickPhotoSuccess(List<String> pathList) {
        // Acts only when a WebViewActivity or a fragment hosts the page. A null or empty list
        // returns without uploading.
        if (activity instanceof WebViewActivity || webViewFragment != null) {
            if (pathList == null || pathList.size() == 0) {
                return;
            } else {
                List<String> compressFilePathList = new ArrayList<>();
                for (String filePath : pathList) {
                    // GIF paths, matched without regard to case such as "a.GIF", go in unchanged.
                    // Every other file is replaced by the path ImageCompressor.compress returns,
                    // and list order is kept.
                    if (filePath.toLowerCase().endsWith(".gif")) {
                        compressFilePathList.add(filePath);
                    } else {
                        compressFilePathList.add(ImageCompressor.compress(filePath));
                    }
                }
                UploadRequest request = new UploadRequest();
                request.setExtraParam(UPLOAD_EXTRA_PARAMETER);
                request.setFileList(compressFilePathList);
                // The fragment takes priority when both exist. Otherwise the host is cast to
                // WebViewActivity, which the check at the top guarantees when the fragment is
                // null.
                if (webViewFragment != null) {
                    webViewFragment.sendRequest(request, UploadResponse.class);
                    webViewFragment.showLoadingDialog(null, true);
                } else {
                    ((WebViewActivity) activity).request(request, UploadResponse.class);
                    ((WebViewActivity) activity).showLoadingDialog();
                }

                Log.e("Test", "compressFilePathList.size()==" + compressFilePathList.size());
            }
        }
    }

    /**
     * Opens the Matisse picker from the fragment when there is one, so the result returns to the
     * fragment, and from the activity otherwise. Selections are numbered and capped at
     * maxChooseCount, camera capture writes through the package's ".fileProvider" authority, and
     * the result comes back with request code 500.
     */
    private void pickPhoto(int maxChooseCount, String multiChoiceMode) {
        String mediaType = multiChoiceMode;
        if (mediaType == null) mediaType = "image";
        // The mode ignores case and null counts as "image": "ALL" allows every MIME type, "Video"
        // only videos, and anything else, such as "pdf", falls back to images.
        mediaType = mediaType.toLowerCase();

        // find MIME type according to user set
        Set<MimeType> subSet;
        if ("all".equals(mediaType)) {
            subSet = EnumSet.allOf(MimeType.class);
        } else {
            if ("video".equals(mediaType)) {
                subSet = MimeType.ofVideo();
            } else {
                subSet = MimeType.ofImage();
            }
        }

        (webViewFragment != null ? Matisse.from(webViewFragment) : Matisse.from(activity))
                .choose(subSet)
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(maxChooseCount)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".fileProvider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85F)
                .imageEngine(new GlideEngine())
                .forResult(500);
    }

    @JavascriptInterface
    public void openScanCamera() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScanHost(this));
    }

    /**
     * Requests only the camera permission, then hands itself to JsScanPermissionConsumer; the host
     * must be a BaseActivity.
     */
    public static class ScanHost implements Consumer<Object> {
        public final PeltafenJSInterface jsInterface;

        public ScanHost(PeltafenJSInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void accept(Object value) throws Exception {
            new RxPermissions((BaseActivity) jsInterface.activity)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new JsScanPermissionConsumer(this));
        }
    }

    @JavascriptInterface
    public void downloadFile(String url, String fileName, String mimeType) {
        // The address names the file: it is both the record's fileId and the URL fetched.
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new StartDownloadHandler(this, url, fileName, url));
    }

    /**
     * Does nothing unless the host is a WebViewActivity. Otherwise it requests storage permissions
     * and hands itself, with the id, name and URL, to StorageDownloadAction.
     */
    public static class StartDownloadHandler implements Consumer<Object> {
        public final PeltafenJSInterface jsInterface;
        public final String fileId;
        public final String fileName;
        public final String fileUrl;

        public StartDownloadHandler(PeltafenJSInterface jsInterface, String fileId, String fileName, String fileUrl) {
            this.jsInterface = jsInterface;
            this.fileId = fileId;
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }

        @Override
        public void accept(Object value) throws Exception {
            if (jsInterface.activity instanceof WebViewActivity) {
                new RxPermissions((WebViewActivity) jsInterface.activity).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new StorageDownloadAction(this));
            }
        }
    }

    @JavascriptInterface
    public void downLoadFile(String url) {
        // Unlike downloadFile, this form needs no permission and leaves the URL to an external
        // app.
        openBrowser(activity, url);
    }

    /**
     * Builds an ACTION_VIEW intent for the URL. If no installed app resolves it, a toast shows
     * instead, because startActivity would otherwise throw ActivityNotFoundException. The chooser
     * lets the user pick the app each time.
     */
    public static void openBrowser(Context context, final String url) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void showTitleIcon(String icon1Name, String icon1Color, String icon1Url, String icon1CallBackFun,
                              String icon2Name, String icon2Color, String icon2Url, String icon2CallBackFun) {
        // Sets up to two title-bar slots in a WebViewActivity. A slot is shown when its name or
        // image URL is non-empty and hidden otherwise. For example, name "Share" with an empty URL
        // shows the text and hides the image.
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                try {
                    if (activity instanceof WebViewActivity) {
                        WebBinding binding = ((WebViewActivity) activity).getBinding();

                        Log.e("Test", "icon1Name=" + icon1Name + " icon1Color=" + icon1Color + " icon1Url=" + icon1Url + " icon1CallBackFun=" + icon1CallBackFun);

                        if (BaseTools.isNotEmpty(icon1Name) || BaseTools.isNotEmpty(icon1Url)) {
                            binding.icon1Layout.setVisibility(View.VISIBLE);

                            if (BaseTools.isNotEmpty(icon1Url)) {
                                BaseTools.loadImage(binding.icon1Image, icon1Url);
                            } else {
                                binding.icon1Image.setVisibility(View.GONE);
                            }

                            if (BaseTools.isNotEmpty(icon1Name)) {
                                binding.icon1Text.setText(icon1Name);
                                // A color applies only alongside a name. An unparseable color
                                // throws, the catch logs it, and the rest of the setup, including
                                // slot two, is skipped.
                                if (BaseTools.isNotEmpty(icon1Color)) binding.icon1Text.setTextColor(Color.parseColor(icon1Color));
                            } else {
                                binding.icon1Text.setVisibility(View.GONE);
                            }

                            if (BaseTools.isNotEmpty(icon1CallBackFun)) {
                                // The click listener is bound only when a callback name is given;
                                // otherwise any earlier listener on the slot stays.
                                binding.icon1Layout.setOnClickListener(new JavaScriptButtonListener(binding, icon1CallBackFun));
                            }

                        } else {
                            binding.icon1Layout.setVisibility(View.GONE);
                        }

                        if (BaseTools.isNotEmpty(icon2Name) || BaseTools.isNotEmpty(icon2Url)) {
                            binding.icon2Layout.setVisibility(View.VISIBLE);

                            if (BaseTools.isNotEmpty(icon2Url)) {
                                BaseTools.loadImage(binding.icon2Image, icon2Url);
                            } else {
                                binding.icon2Image.setVisibility(View.GONE);
                            }

                            if (BaseTools.isNotEmpty(icon2Name)) {
                                binding.icon2Text.setText(icon2Name);
                                if (BaseTools.isNotEmpty(icon2Color)) binding.icon2Text.setTextColor(Color.parseColor(icon2Color));
                            } else {
                                binding.icon2Text.setVisibility(View.GONE);
                            }

                            if (BaseTools.isNotEmpty(icon2CallBackFun)) {
                                // Slot two binds a JavaScriptClickListener where slot one binds a
                                // JavaScriptButtonListener.
                                binding.icon2Layout.setOnClickListener(new JavaScriptClickListener(binding, icon2CallBackFun));
                            }
                        } else {
                            binding.icon2Layout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Test", e.getMessage(), e);
                }
            }
        });
    }

    @JavascriptInterface
    public void showLoading() {
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                try {
                    // Only a WebViewActivity host shows the dialog; with any other activity the
                    // call has no effect.
                    if (activity instanceof WebViewActivity) {
                        ((WebViewActivity) activity).showLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void hiddenLoading() {
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                try {
                    // Counterpart of showLoading, and likewise limited to a WebViewActivity host.
                    if (activity instanceof WebViewActivity) {
                        ((WebViewActivity) activity).hiddenLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLocation() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new LocationHandler(this));
    }

    /**
     * Requests fine and coarse location, then hands itself to LocationPermissionAction; the host
     * must be a FragmentActivity.
     */
    public static class LocationHandler implements Consumer<Object> {
        public final PeltafenJSInterface jsInterface;

        public LocationHandler(PeltafenJSInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void accept(Object value) throws Exception {
            new RxPermissions((FragmentActivity) jsInterface.activity).request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new LocationPermissionAction(this));
        }
    }

    /**
     * 初始化定位
     */
    public void startLocation() {
        try {
            // The privacy consent calls come first, before any client is constructed, because the
            // location SDK expects consent to be recorded beforehand.
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            // 初始化定位，先停下上一次的定位
            if (mLocationClient != null) mLocationClient.stopLocation();
            // A fresh client is built from the application context on each call, after the old one
            // is stopped, so repeated getLocation calls do not leave two clients reporting.
            mLocationClient = new AMapLocationClient(activity.getApplicationContext());
            // 设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);

            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix is requested with a 20000 ms network timeout and the location cache
            // turned off, so each call reports a fresh position with an address.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setInterval(1000);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setHttpTimeOut(20000);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

            if (mLocationClient != null) {
                // 设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // Stopping before starting resets any request still running on this client, so the
                // new options take effect.
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
                ToastUtil.show("开始定位");
            }
        } catch (Exception e) {
            // Any SDK exception, including one from the constructor, is rethrown unchecked to the
            // caller.
            throw new RuntimeException(e);
        }
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The same listener object is attached to every client that startLocation builds.
            Log.e("Test", "onLocationChanged===11111");
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                Log.e("AmapError", location.toString());

                // On success the coordinates reach the page through a javascript: URL loaded on
                // the main thread, longitude first. For example, longitude 116.4 and latitude 39.9
                // load "javascript:locationSuccess('116.4','39.9')", so the page must define
                // locationSuccess globally.
                if (activity instanceof WebViewActivity) {
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object value) throws Exception {
                            ((WebViewActivity) activity).getBinding().webView.loadUrl("javascript:locationSuccess('" + location.getLongitude() + "','" + location.getLatitude() + "')");
                        }
                    });
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                // On failure the same page function gets two empty strings, so the page receives
                // one callback either way, and a toast asks the user to turn on GPS.
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).getBinding().webView.loadUrl("javascript:locationSuccess('','')");
                }
                ToastUtil.show("定位失败,请打开GPS开关");
            }
        }
    };

}
