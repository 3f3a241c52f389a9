/*
 * Click handler that asks for the camera permission through RxPermissions and passes the granted
 * or denied result to ScanPermissionConsumer, which opens the QR scanner.
 */
package app.ui.action;

import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;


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
        new RxPermissions(webFragment.getActivity()).request("android.permission.CAMERA").subscribe(new ScanPermissionConsumer(webFragment));
    }
}
