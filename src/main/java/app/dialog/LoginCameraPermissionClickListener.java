/*
 * Click handler on the login screen that asks for the camera permission through RxPermissions. It
 * hands the granted or denied boolean to LoginCameraPermissionCallback, which opens the scanner or
 * shows a hint.
 */
package app.dialog;

import android.Manifest;
import android.view.View;

import com.peltafen.iotplatform.function.login.LoginActivity;

/**
 * 摄像头请求授权事件监听器
 */
public final class LoginCameraPermissionClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginCameraPermissionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 请求权限
        new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(
                new LoginCameraPermissionCallback(activity));
    }
}
