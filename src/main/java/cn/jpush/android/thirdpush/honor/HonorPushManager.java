/*
 * Adapts the Honor helper to the JThirdPlatFormInterface contract that the JPush core uses for
 * vendor push channels. Support checks, initialization, registration, app id, platform type, token
 * and clear-token decisions are forwarded to HonorPushHelper. Notification clearing, stop and
 * resume are empty, and the app key and ROM name are fixed strings.
 */
package cn.jpush.android.thirdpush.honor;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JThirdPlatFormInterface;

public class HonorPushManager extends JThirdPlatFormInterface {

    @Override
    public void clearAllNotification(Context context) {

    }

    @Override
    public void clearNotification(Context context, int notificationId) {

    }

    @Override
    public String getAppId(Context mContext) {
        return HonorPushHelper.getAppId(mContext);
    }

    @Override
    public String getAppkey(Context mContext) {
        return "honor_appkey";
    }

    @Override
    public byte getRomType(Context mContext) {
        return HonorPushHelper.getRomType(mContext);
    }

    @Override
    public String getRomName() {
        return "honor";
    }

    @Override
    public String getToken(Context mContext) {
        // Passes needReport as true so a successful token is sent on through sendToken; the
        // immediate return value is always null.
        return HonorPushHelper.getToken(mContext, true);
    }

    @Override
    public void init(Context mContext) {
        HonorPushHelper.init(mContext);
    }

    @Override
    public boolean isNeedClearToken(Context mContext) {
        return HonorPushHelper.isNeedClearToken(mContext);
    }

    @Override
    public boolean isSupport(Context mContext) {
        return HonorPushHelper.isSupported(mContext);
    }

    @Override
    public boolean needSendToMainProcess() {
        return true;
    }

    @Override
    public void register(Context mContext, Bundle extras) {
        HonorPushHelper.register(mContext);
    }

    @Override
    public void resumePush(Context context) {

    }

    @Override
    public void stopPush(Context context) {

    }

}
