/*
 * Acts on the camera-permission result from CameraPermissionClickListener. A grant opens the QR
 * capture screen; a denial shows a toast asking the user to grant camera access in system
 * settings.
 */
package app.ui.action;

import android.content.Intent;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * 扫码权限申请
 *
 */
public class ScanPermissionConsumer implements Consumer {
    public final WebFragment webFragment;

    public ScanPermissionConsumer(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void accept(Object result) throws Exception {
        if (((Boolean) result).booleanValue()) {
            // Launched from the host activity, so request code 20 comes back to the activity's
            // onActivityResult.
            webFragment.getActivity().startActivityForResult(new Intent(webFragment.getActivity(), CaptureActivity.class), 20);
        } else {
            ToastUtil.show("请进入系统->应用进行摄像头授权");
        }
    }
}
