/*
 * Adapts MiPush to JThirdPlatFormInterface. Most overrides forward to the static XMPushHelper, so
 * detection results and configuration stay in that helper. register passes registerData through,
 * and it becomes the helper's pushConfig if none was set yet. resumePush and stopPush call
 * MiPushClient directly, enabling or disabling push without touching the helper's cached state.
 */
package cn.jpush.android.thirdpush.xiaomi;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JThirdPlatFormInterface;

import com.xiaomi.mipush.sdk.MiPushClient;

public class XMPushManager extends JThirdPlatFormInterface {

    public XMPushManager() {
    }

    private final static String TAG = "XMPushManager";

    /**
     * 清除小米通道的所有通知
     */
    @Override
    public void clearAllNotification(Context context) {
        XMPushHelper.clearAll(context);
    }

    @Override
    public void clearNotification(Context context,int id) {
        XMPushHelper.clearNotification(context,id);
    }

    @Override
    public String getAppId(final Context context) {
        return XMPushHelper.getAppId(context);
    }

    @Override
    public String getAppkey(final Context context) {
        return XMPushHelper.getAppKey(context);
    }

    @Override
    public String getRomName() {
        // Returns the helper's shared constant, the same value that init compares with the
        // manufacturer.
        return XMPushHelper.romName;
    }

    @Override
    public byte getRomType(Context context) {
        return XMPushHelper.getRomType(context);
    }

    @Override
    public String getToken(final Context context) {
        // MiPushClient errors are not caught on this path.
        return XMPushHelper.getRegId(context);
    }

    @Override
    public void init(Context context) {
        XMPushHelper.init(context);
    }

    @Override
    public boolean isNeedClearToken(Context context) {
        // The answer also updates the stored fingerprint that VivoPushManager shares.
        return XMPushHelper.isNeedClearToken(context);
    }

    @Override
    public boolean isSupport(Context context) {
        return XMPushHelper.isSupport(context);
    }

    @Override
    public boolean needSendToMainProcess() {
        return true;
    }

    /**
     * 注册厂商通道
     */
    @Override
    public void register(Context context, Bundle registerData) {
        // registerData can supply the app id and key, which take priority over manifest meta-data.
        XMPushHelper.register(context, registerData);
    }

    @Override
    public void resumePush(Context context) {
        cn.jpush.android.helper.Logger.d(TAG, "resumePush");
        // This does not check XMPushHelper's supported flag before enabling.
        MiPushClient.enablePush(context);
    }

    @Override
    public void stopPush(Context context) {
        cn.jpush.android.helper.Logger.d(TAG, "stopPush");
        MiPushClient.disablePush(context);
    }


}
