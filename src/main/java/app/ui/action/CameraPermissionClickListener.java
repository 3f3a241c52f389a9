package app.ui.action;

import android.view.View;

import d.j.a.e_2;

import f.a.m.b.a_2;

/**
 * 相机权限检查
 *
 */
public final class CameraPermissionClickListener implements View.OnClickListener {
    public final WebFragment webFragment;

    public CameraPermissionClickListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final void onClick(View view) {
        WebFragment webFragment = this.webFragment;
        new e_2(webFragment.getActivity()).b("android.permission.CAMERA").l(new ScanPermissionConsumer(webFragment), a_2.e, a_2.c, a_2.d_4);
    }
}
