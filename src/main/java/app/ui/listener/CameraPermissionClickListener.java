/*
 * Scan-button handler for HomeFragment that requests the camera permission through RxPermissions
 * bound to the fragment's activity. It passes the boolean result to CameraPermissionCallback.
 */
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
        new com.tbruyelle.rxpermissions2.RxPermissions(fragment.getActivity()).request(Manifest.permission.CAMERA).subscribe(new CameraPermissionCallback(fragment));
    }
}
