/*
 * Adapts HWPushHelper to the JThirdPlatFormInterface contract, forwarding each vendor-specific
 * call to it and returning fixed strings for the app key and ROM name; both notification-clearing
 * methods do nothing.
 */
package cn.jpush.android.thirdpush.huawei;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JThirdPlatFormInterface;

public class HWPushManager extends JThirdPlatFormInterface {

    @Override
    public void init(Context mContext) {
        // The interface's init maps to HWPushHelper.initialize, while register below maps to
        // HWPushHelper.init; these are separate helper methods.
        HWPushHelper.initialize(mContext);
    }

    @Override
    public void register(Context mContext, Bundle extras) {
        HWPushHelper.init(mContext);
    }

    @Override
    public boolean isSupport(Context mContext) {
        return HWPushHelper.isSupported(mContext);
    }

    @Override
    public byte getRomType(Context mContext) {
        return HWPushHelper.getPlatform(mContext);
    }

    @Override
    public String getAppId(Context mContext) {
        return HWPushHelper.getAppId(mContext);
    }

    @Override
    public String getAppkey(Context mContext) {
        return "huawei_appkey";
    }

    @Override
    public String getToken(Context mContext) {
        // Requests the token with the reporting flag set to true.
        return HWPushHelper.requestToken(mContext, true);
    }

    @Override
    public boolean isNeedClearToken(Context mContext) {
        return HWPushHelper.checkClearFlag(mContext);
    }

    @Override
    public boolean needSendToMainProcess() {
        return true;
    }

    @Override
    public void clearAllNotification(Context mContext) {

    }

    @Override
    public void clearNotification(Context mContext, int notificationId) {

    }

    @Override
    public String getRomName() {
        return "huawei";
    }
}
