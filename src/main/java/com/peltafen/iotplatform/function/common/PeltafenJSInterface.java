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

import b.s.t;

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

import d.a.a.a.a_2;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.h.q4;
import d.h.y1;
import d.m.a.c.a.e_2;

import f.a.l.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class PeltafenJSInterface {

    public Activity activity;
    public WebFragment webViewFragment;

    public d.a.a.a.b_2 mLocationClient;
    public c_2 mLocationOption = null;

    private String backEventFunc;

    public PeltafenJSInterface(Activity activity) {
        this(activity, null);
    }

    public PeltafenJSInterface(Activity activity, WebFragment webViewFragment) {
        this.activity = activity;
        this.webViewFragment = webViewFragment;
    }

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
        return ServiceConfig.token;
    }

    @JavascriptInterface
    public String getOsVersion() {
        String value = Build.VERSION.RELEASE;
        return value;
    }

    @JavascriptInterface
    public String getAppVersion() {
        String value = MyApplication.versionName;
        return value;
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
        DownloadTaskManager.Holder.INSTANCE.refreshFileList();
        List<?> downlist = DownloadFileDao.queryAll();
        int count = downlist.size();
        return String.valueOf(count);
    }

    @JavascriptInterface
    public void clearCache() {
        Context context = activity;
        DownloadFileDao.deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            DownloadFileDao.deleteDir(context.getExternalCacheDir());
        }
        ToastUtil.show2("清除成功");
    }

    @JavascriptInterface
    public void logout() {
        if (activity instanceof HomePageActivity) {
            ((HomePageActivity) activity).logout();
        }
    }

    @JavascriptInterface
    public void navigateToAppPage(String url) {
        if ("/my/download".equals(url)) {
            Intent downLoadManagement = new Intent(activity, DownloadManageMainActivity.class);
            activity.startActivity(downLoadManagement);
        }
    }

    @JavascriptInterface
    public void navigateTo(String objStr) {
        try {
            Log.e("Test", "objStr=============" + objStr);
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
            ToastUtil.show2("出错了：" + objStr);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closePage() {
        activity.finish();
    }

    @JavascriptInterface
    public void changeTitleBarColor(String backGroundColor, String currentStatus) {
        f.a.d_2.i(1).n(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                try {
                    if (activity instanceof WebViewActivity) {
                        int color = Color.parseColor(backGroundColor);
                        boolean isBlack = "1".equals(currentStatus);
                        ((WebViewActivity) activity).changeTitleColor(color, isBlack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void chooseHeadIconFile() {
        f.a.d_2.i(1).k(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                new d.j.a.e_2((b.l.a.e_2) activity).b(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .l(new ImagePickAction(this), f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void chooseFile(String maxChooseCount, String extraParameter) {
        chooseFile(maxChooseCount, extraParameter, "image");
    }

    @JavascriptInterface
    public void chooseFile(String maxChooseCount, String extraParameter, String multiChoiceMode) {
        UPLOAD_EXTRA_PARAMETER = extraParameter;

        f.a.d_2.i(1).k(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                new d.j.a.e_2((b.l.a.e_2) activity).b(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .l(new ChooseFilePermissionAction(this), f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    public final void gotoChooseFile(String maxChooseCount, String multiChoiceMode) {
        int count = 0;
        try {
            count = Integer.parseInt(maxChooseCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count <= 0) {
            ToastUtil.show2("参数不正确maxChooseCount=" + maxChooseCount);
        } else {
            pickPhoto(count, multiChoiceMode);
        }
    }

    public void onPickPhotoSuccess(List<String> pathList) {
        if (activity instanceof WebViewActivity) {
            if (pathList == null || pathList.size() == 0) {
                return;
            } else {
                List<String> compressFilePathList = new ArrayList<>();
                for (String filePath : pathList) {
                    if (filePath.toLowerCase().endsWith(".gif")) {
                        compressFilePathList.add(filePath);
                    } else {
                        compressFilePathList.add(ImageCompressor.compress(filePath));
                    }
                }
                UploadRequest request = new UploadRequest();
                request.setExtraParam(UPLOAD_EXTRA_PARAMETER);
                request.setFileList(compressFilePathList);
                ((WebViewActivity) activity).request(request, UploadResponse.class);
                ((WebViewActivity) activity).showLoadingDialog();

                Log.e("Test", "compressFilePathList.size()==" + compressFilePathList.size());
            }
        }
    }

    private void pickPhoto(int maxChooseCount, String multiChoiceMode) {
        e_2 spec = e_2.b_2.a;

        String mediaType = multiChoiceMode;
        if (mediaType == null) mediaType = "image";
        mediaType = mediaType.toLowerCase();

        // find MIME type according to user set
        Set<d.m.a.a_2> subSet;
        if ("all".equals(mediaType)) {
            subSet = EnumSet.allOf(d.m.a.a_2.class);
        } else {
            if ("video".equals(mediaType)) {
                subSet = d.m.a.a_2.e();
            } else {
                subSet = d.m.a.a_2.d();
            }
        }

        new WeakReference<>(activity);
        new WeakReference<>(null);

        // reset the selector settings to their initial values
        spec.a = null;
        spec.b = true;
        spec.c = false;
        spec.d_4 = R.style.Matisse_Zhihu;
        spec.e = 0;
        spec.f = false;
        spec.g = 1;
        spec.h = false;
        spec.i = null;
        spec.j = 3;
        spec.k = 0.5F;
        spec.l = new d.m.a.b.a.a_2();
        spec.m = true;
        spec.n = Integer.MAX_VALUE;
        spec.o = true;

        // apply the settings for this pick
        spec.a = subSet;
        spec.b = true;
        spec.e = -1;
        spec.c = true;
        spec.f = true;
        if (maxChooseCount < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.g = maxChooseCount;
        spec.h = true;
        spec.i = new d.m.a.c.a.b_2(true, activity.getPackageName() + ".fileProvider");
        spec.e = -1;
        spec.k = 0.85F;
        spec.l = new d.m.a.b.a.a_2();

        Intent intent = new Intent(activity, MatisseActivity.class);
        activity.startActivityForResult(intent, 500);
    }

    @JavascriptInterface
    public void openScanCamera() {
        f.a.d_2.i(1).k(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                new d.j.a.e_2((BaseActivity) activity)
                        .b(Manifest.permission.CAMERA)
                        .l(new JsScanPermissionConsumer(this), f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void downloadFile(String url, String fileName, String mimeType) {
        f.a.d_2.i(1).n(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                if (activity instanceof WebViewActivity) {
                    new d.j.a.e_2((WebViewActivity) activity).b(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .l(new StorageDownloadAction(this), f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
                }
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void downLoadFile(String url) {
        openBrowser(activity, url);
    }

    public static void openBrowser(Context context, final String url) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void showTitleIcon(String icon1Name, String icon1Color, String icon1Url, String icon1CallBackFun,
                              String icon2Name, String icon2Color, String icon2Url, String icon2CallBackFun) {
        f.a.d_2.i(1).n(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                try {
                    if (activity instanceof WebViewActivity) {
                        WebBinding binding = ((WebViewActivity) activity).getBinding();

                        Log.e("Test", "icon1Name=" + icon1Name + " icon1Color=" + icon1Color + " icon1Url=" + icon1Url + " icon1CallBackFun=" + icon1CallBackFun);

                        if (t.B0(icon1Name) || t.B0(icon1Url)) {
                            binding.icon1Layout.setVisibility(View.VISIBLE);

                            if (t.B0(icon1Url)) {
                                t.I0(binding.icon1Image, icon1Url);
                            } else {
                                binding.icon1Image.setVisibility(View.GONE);
                            }

                            if (t.B0(icon1Name)) {
                                binding.icon1Text.setText(icon1Name);
                                binding.icon1Text.setTextColor(Color.parseColor(icon1Color));
                            } else {
                                binding.icon1Text.setVisibility(View.GONE);
                            }

                            if (t.B0(icon1CallBackFun)) {
                                binding.icon1Layout.setOnClickListener(new JavaScriptButtonListener(binding, icon1CallBackFun));
                            }

                        } else {
                            binding.icon1Layout.setVisibility(View.GONE);
                        }

                        if (t.B0(icon2Name) || t.B0(icon2Url)) {
                            binding.icon2Layout.setVisibility(View.VISIBLE);

                            if (t.B0(icon2Url)) {
                                t.I0(binding.icon2Image, icon2Url);
                            } else {
                                binding.icon2Image.setVisibility(View.GONE);
                            }

                            if (t.B0(icon2Name)) {
                                binding.icon2Text.setText(icon2Name);
                                binding.icon2Text.setTextColor(Color.parseColor(icon2Color));
                            } else {
                                binding.icon2Text.setVisibility(View.GONE);
                            }

                            if (t.B0(icon2CallBackFun)) {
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
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void showLoading() {
        f.a.d_2.i(1).n(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                try {
                    if (activity instanceof WebViewActivity) {
                        ((WebViewActivity) activity).showLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void hiddenLoading() {
        f.a.d_2.i(1).n(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                try {
                    if (activity instanceof WebViewActivity) {
                        ((WebViewActivity) activity).hiddenLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    @JavascriptInterface
    public void getLocation() {
        f.a.d_2.i(1).k(f.a.i.a.a_2.a()).l(new b_2() {
            @Override
            public void a(Object value) throws Exception {
                new d.j.a.e_2((b.l.a.e_2) activity).b(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .l(new LocationPermissionAction(this), f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
            }
        }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }

    /**
     * 初始化定位
     */
    public void startLocation() {
        try {
            d.a.a.a.b_2.e(activity, true, true);
            d.a.a.a.b_2.d(activity, true);
            // 初始化定位
            d.a.a.a.b_2 client = mLocationClient = new d.a.a.a.b_2(activity.getApplicationContext());
            // 设置定位回调监听
            d_2 listener = mLocationListener;
            try {
                if (listener == null) {
                    throw new IllegalArgumentException("listener参数不能为null");
                }
                y1 manager = client.b;
                if (manager != null) {
                    try {
                        manager.d(1002, listener, 0L);
                    } catch (Throwable error) {
                        q4.g(error, "ALManager", "setLocationListener");
                    }
                }
            } catch (Throwable error) {
                q4.g(error, "AMClt", "sLocL");
            }

            mLocationOption = new c_2();
            //设置定位模式为高精度模式
            mLocationOption.h = c_2.c_3.Hight_Accuracy;
            mLocationOption.c = true;
            mLocationOption.m = true;
            mLocationOption.a = 1000;
            mLocationOption.e = true;
            mLocationOption.b_4 = 20000;
            mLocationOption.l = false;
            mLocationOption.b(c_2.e_2.SignIn);

            if (mLocationClient != null) {
                // 设置定位参数
                mLocationClient.a(mLocationOption);
                mLocationClient.c();
                mLocationClient.b();
                ToastUtil.show2("开始定位");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 定位监听
     */
    public d_2 mLocationListener = new d_2() {
        @Override
        public void a(a_2 location) {
            Log.e("Test", "onLocationChanged===11111");
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.m == 0) {
                Log.e("AmapError", location.toString());

                if (activity instanceof WebViewActivity) {
                    f.a.d_2.i(1).k(f.a.i.a.a_2.a()).l(new b_2() {
                        @Override
                        public void a(Object value) throws Exception {
                            ((WebViewActivity) activity).getBinding().webView.loadUrl("javascript:locationSuccess('" + location.r + "','" + location.q + "')");
                        }
                    }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:" + location.m + ", errInfo:" + location.b());
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).getBinding().webView.loadUrl("javascript:locationSuccess('','')");
                }
                ToastUtil.show2("定位失败,请打开GPS开关");
            }
        }
    };

}
