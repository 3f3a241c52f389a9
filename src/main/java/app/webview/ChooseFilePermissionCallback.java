/*
 * Receives the combined camera and file permission result for a file-choose request. When it is
 * granted, it opens the chooser for images with the owner's callback id; otherwise a toast asks
 * the user to grant the permissions in system settings.
 */
package app.webview;

import io.reactivex.functions.Consumer;

import app.util.ToastUtil;

public class ChooseFilePermissionCallback implements Consumer<Boolean> {

    public final RequestFilePermissionAction owner;

    public ChooseFilePermissionCallback(RequestFilePermissionAction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void accept(Boolean result) {
        // 用户授权
        if (result) {
            owner.jsInterface.gotoChooseFile(owner.callbackId, "image");
        } else {
            ToastUtil.show("请进入系统->应用授予[摄像头]和[文件]权限");
        }
    }

}
