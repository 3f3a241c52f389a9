/*
 * Handles a permission result: a denial shows a toast pointing the user to system settings, and a
 * grant opens the file chooser through the bridge's jsInterface, passing the bridge's maximum
 * count and multi-choice mode.
 */
package app.ui.action;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface.ChooseFileHandler;

import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

public class ChooseFilePermissionAction implements Consumer {
    public final ChooseFileHandler bridge;

    public ChooseFilePermissionAction(ChooseFileHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(Object result) throws Exception {
        boolean granted = (Boolean) result;
        if (!granted) {
            ToastUtil.show("请进入系统->应用授予[摄像头]和[文件]权限");
        } else {
            // 摄像头、文件权限已授权
            bridge.jsInterface.gotoChooseFile(bridge.maxChooseCount, bridge.multiChoiceMode);
        }
    }
}
