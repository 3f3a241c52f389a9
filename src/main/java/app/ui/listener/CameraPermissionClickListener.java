package app.ui.listener;

import android.Manifest;
import android.view.View;

/**
 * 摄像头授权请求事件监听器
 */
public final class CameraPermissionClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public CameraPermissionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 请求摄像头权限
        new d.j.a.e_2(fragment.f()).b(Manifest.permission.CAMERA).l(new CameraPermissionCallback(fragment), f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
    }
}
