package app.ui.action;

import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.internal.functions.Functions;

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
        new RxPermissions(webFragment.getActivity()).request("android.permission.CAMERA").subscribe(new ScanPermissionConsumer(webFragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
