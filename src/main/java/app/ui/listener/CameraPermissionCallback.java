/*
 * Home-page counterpart of LoginCameraPermissionCallback. Given the camera-permission result, it
 * either starts the QR scan screen from the fragment's host activity with request code 20 or shows
 * a hint to grant access in settings.
 */
package app.ui.listener;

import android.content.Intent;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import app.util.ToastUtil;

/**
 * 摄像头授权请求结果回调
 */
public class CameraPermissionCallback implements io.reactivex.functions.Consumer {

    public final HomeFragment fragment;

    public CameraPermissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object permission) throws Exception {
        if ((boolean) permission) {
            //启动扫码界面
            Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
            // Starting from the host activity means the activity, not the fragment, receives the
            // result for request code 20.
            fragment.getActivity().startActivityForResult(intent, 20);
        } else {
            //提示到设置界面授权
            ToastUtil.show("请进入系统->应用进行摄像头授权");
        }
    }
}
