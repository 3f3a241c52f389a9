/*
 * Handles the camera-permission result for a page's scan call. When permission is granted, it
 * opens the QR capture screen with request code 20, which WebFragment.onActivityResult reads as a
 * scan.
 */
package app.ui.action;

import android.content.Intent;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface.ScanHost;

import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * js 扫码权限检查
 *
 */
public class JsScanPermissionConsumer implements Consumer {
    public final ScanHost scanHost;

    public JsScanPermissionConsumer(ScanHost scanHost) {
        this.scanHost = scanHost;
    }

    @Override
    public void accept(Object result) throws Exception {
        if (((Boolean) result).booleanValue()) {
            Intent intent = new Intent(scanHost.jsInterface.activity, CaptureActivity.class);
            // When a fragment is present it starts the scanner, so the result returns to that
            // fragment's onActivityResult; otherwise the activity receives it.
            if (scanHost.jsInterface.webViewFragment != null) {
                scanHost.jsInterface.webViewFragment.startActivityForResult(intent, 20);
                return;
            } else {
                scanHost.jsInterface.activity.startActivityForResult(intent, 20);
                return;
            }
        }
        ToastUtil.show("请进入系统->应用进行摄像头授权");
    }
}
