/*
 * Adapts the vivo channel to JPush's JThirdPlatFormInterface by forwarding calls to the static
 * VivoPushHelper, so the support flag and the cached configuration live in that helper's static
 * fields. Support detection runs on whichever of init, isSupport or register comes first. The two
 * notification-clearing overrides do nothing, and register ignores its registerData bundle.
 */
package cn.jpush.android.thirdpush.vivo;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JThirdPlatFormInterface;

/**
 * 步骤说明：
 * 1、需要提前在AndroidManifest.xml配置中添加OpenClientPushMessageReceiver子类
 * 2、需要提前在AndroidManifest.xml配置中添加Metadata
 */
public class VivoPushManager extends JThirdPlatFormInterface {

    private final static String TAG = "VivoPushManager";

    public VivoPushManager() {
    }

    /**
     * 厂商的AppId
     */
    @Override
    public String getAppId(final Context context) {
        return VivoPushHelper.getAppId(context);
    }

    /**
     * 厂商App_Key
     */
    @Override
    public String getAppkey(final Context context) {
        return VivoPushHelper.getAppKey(context);
    }

    /**
     * Does nothing for this channel. Vivo notifications are not cleared through this class.
     */
    @Override
    public void clearAllNotification(Context context) {

    }

    /**
     * Also does nothing, whatever notificationID is passed.
     */
    @Override
    public void clearNotification(Context context, int notificationID) {

    }

    /**
     * romName 名称
     */
    @Override
    public String getRomName() {
        return "VIVO";
    }

    /**
     * 厂商通道类型编号，VIVO为5
     */
    @Override
    public byte getRomType(Context context) {
        // Uses the same constant that the helper sends as "platform" with tokens.
        return VivoPushHelper.getRomType(context);
    }

    /**
     * 获取第三方厂商的accessToken
     */
    @Override
    public String getToken(final Context context) {
        // May return null if the vivo SDK is unavailable, because the helper catches the failure.
        return VivoPushHelper.getRegId(context);
    }

    /**
     *  进行厂商通道的初始化
     */
    @Override
    public void init(Context context) {
        VivoPushHelper.initialize(context);
    }

    /**
     * 判断厂商通道配置是否发生变化，变化包括：appid，key，jpush appkey，JCore与JPush SDK版本
     */
    @Override
    public boolean isNeedClearToken(Context context) {
        // The answer also updates the stored fingerprint that XMPushManager shares.
        return VivoPushHelper.isNeedClearToken(context);
    }

    /**
     * 判断该设备是否支持此厂商通道
     */
    @Override
    public boolean isSupport(Context context) {
        return VivoPushHelper.isSupport(context);
    }

    @Override
    public boolean needSendToMainProcess() {
        return true;
    }

    /**
     * 注册厂商通道以获取AccessToken
     */
    @Override
    public void register(Context context, Bundle registerData) {
        // registerData is dropped, so vivo configuration comes only from manifest meta-data.
        VivoPushHelper.register(context);
    }




}
