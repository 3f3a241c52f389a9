/*
 * Handles the camera permission answer for WorkbenchFragment: a grant opens the scanner, and a
 * refusal shows a toast pointing to the system app settings.
 */
package app.home.workbench;

import android.content.Intent;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import io.reactivex.functions.Consumer;

import app.util.ToastUtil;

public class WorkBenchScanPermissionListener implements Consumer {
    public final WorkbenchFragment host;

    public WorkBenchScanPermissionListener(WorkbenchFragment host) {
        this.host = host;
    }

    @Override
    public void accept(Object granted) {
        // granted must be a Boolean, or the cast throws.
        if ((Boolean) granted) {
            Intent intent = new Intent(host.getActivity(), CaptureActivity.class);
            // The scanner is started from the activity, so the result reaches the activity's
            // onActivityResult under request code 20.
            host.getActivity().startActivityForResult(intent, 20);
        } else {
            ToastUtil.show("请进入系统->应用进行摄像头授权");
        }
    }
}
