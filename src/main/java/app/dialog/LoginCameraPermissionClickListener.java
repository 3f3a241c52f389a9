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
        new d.j.a.e_2(activity).b(Manifest.permission.CAMERA).l(
                new LoginCameraPermissionCallback(activity), f.a.m.b.a_2.e, f.a.m.b.a_2.c,
                f.a.m.b.a_2.d_4);
    }
}
