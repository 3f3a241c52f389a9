/*
 * Receives the camera-permission result emitted by the request in
 * LoginCameraPermissionClickListener. When permission is granted it opens the QR scan screen for a
 * result; otherwise it shows a toast pointing the user to system settings.
 */
package app.dialog;

import android.content.Intent;

import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;

import app.util.ToastUtil;

/**
 * 摄像头授权请求结果回调
 */
public class LoginCameraPermissionCallback implements io.reactivex.functions.Consumer {

    public final LoginActivity activity;

    public LoginCameraPermissionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object permission) throws Exception {
        if ((boolean) permission) {
            //启动扫码界面
            Intent intent = new Intent(activity, CaptureActivity.class);
            // Request code 20 is returned to the login activity together with the scan result.
            activity.startActivityForResult(intent, 20);
        } else {
            //提示到设置界面授权
            ToastUtil.show("请进入系统->应用进行摄像头授权");
        }
    }
}
