/*
 * RxJava consumer for a storage permission result: a false value shows a toast asking the user to
 * grant file storage access and finishes the download manager activity, while true does nothing.
 */
package app.download;

import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;

import io.reactivex.functions.Consumer;

import app.util.ToastUtil;

public class StoragePermissionCallback implements Consumer {

    public final DownloadManageMainActivity activity;

    public StoragePermissionCallback(DownloadManageMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object permissionEnabled) {
        if (!(Boolean) permissionEnabled) {
            ToastUtil.show("请进入系统->应用授予[读写手机文件存储]权限");
            this.activity.finish();
        }

    }
}
