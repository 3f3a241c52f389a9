/*
 * Decides whether the device can use Xiaomi's MiPush channel, loads the MiPush app id and key,
 * registers with MiPushClient and turns incoming MiPushMessage objects into JPush actions. The id
 * and key come either from a Bundle passed to register or from manifest meta-data. init runs once
 * per process under the class lock and checks the manufacturer, MiPushClient.shouldUseMIUIPush and
 * an enabled PushMessageReceiver subclass in the manifest. register keeps the first non-null
 * config Bundle in pushConfig, which loadConfig prefers over meta-data before stripping a
 * fixed-length prefix from both values. Tokens, notification clearing and message hand-off go
 * straight through MiPushClient and JThirdPlatFormInterface.doAction.
 */
package cn.jpush.android.thirdpush.xiaomi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.Key;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class XMPushHelper {


    /**
     * init compares this with the lowercased manufacturer, and XMPushManager returns it as the
     * channel name.
     */
    public static final String romName = "".toLowerCase();

    /**
     * Cached verdict of init. It stays false until a completed check succeeds.
     */
    private static boolean supported = false;

    /**
     * Becomes true after the first check that gets past the null-context guard, even when the
     * device turns out to be unsupported.
     */
    private static boolean initialized;
    /**
     * The first non-null Bundle passed to register. loadConfig reads it ahead of the manifest.
     */
    private static Bundle pushConfig;


    /**
     * 判断该设备是否支持小米推送
     */
    public static boolean isSupport(Context context) {
        init(context);
        return supported;
    }
    /**
     * 检测设备厂商及集成情况，判断是否支持小米推送
     *
     * @param context
     */
    public synchronized static void init(Context context) {
        // With the synchronized method, concurrent first callers wait and then return here, so the
        // check runs once.
        if(initialized) {
            return;
        }
        if(context == null) {
            Logger.d("XMPushHelper", "context is null");
            return;
        }
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        }catch (Throwable e) {
            Logger.ww("XMPushHelper","get MANUFACTURER failed - error:"+e);
        }

        // An empty or unreadable manufacturer is rejected. Otherwise the lowercased name must
        // equal romName or "blackshark".
        if(!TextUtils.isEmpty(manufacturer) && (TextUtils.equals(romName, manufacturer.toLowerCase()) || TextUtils.equals("blackshark", manufacturer.toLowerCase()))) {
            if(checkPushSupport(context)) {
                supported = true;
            }
        }
        Logger.kd("XMPushHelper",(supported?"support ":"not support ") + romName);
        initialized = true;
    }


    /**
     * Cached app key after prefix removal. It is null when missing or too short.
     */
    private static String appKey = null;

    private static String appId = null;

    public static String getAppKey(Context context) {
        // These getters reload only while their field is empty. register reloads on every call.
        if(TextUtils.isEmpty(appKey)) {
            loadConfig(context);
        }
        return appKey;
    }
    public static String getAppId(Context context) {
        if(TextUtils.isEmpty(appId)) {
            loadConfig(context);
        }
        return appId;
    }



    public static String getRegId(Context context) {
        // Delegates with no try, so if the MiPush SDK cannot be loaded, the error reaches the
        // caller.
        return MiPushClient.getRegId(context);
    }


    /**
     * Uses the same fingerprint rules and the same stored key as VivoPushHelper.isNeedClearToken,
     * but hashes the Xiaomi key and id.
     */
    public static boolean isNeedClearToken(Context context) {
        String xmAppKey = getAppKey(context);
        String xmAppId = getAppId(context);
        if (TextUtils.isEmpty(xmAppId) || TextUtils.isEmpty(xmAppKey)) {
            Logger.ii("XMPushHelper", romName + "appkey or appid is empty,need not clear plugin rid");
            return false;
        }
        String jappKey = JCoreHelper.getAppKey(context);
        if (TextUtils.isEmpty(jappKey)) {
            Logger.ii("XMPushHelper", "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        String cache = cn.jpush.android.cache.Sp.get(context, Key.ThirdPush_ClearFlag());
        String temp = xmAppKey + xmAppId + jappKey;
        temp = temp + JCoreHelper.getJCoreSDKVersionInt();
        temp = temp + JCoreHelper.getJPushSDKVersionInt();
        final String md5 = JThirdPlatFormInterface.toMD5(temp);

        // The first call stores the fingerprint and answers false. An empty hash answers true. A
        // changed hash is stored and answers true exactly once.
        if (TextUtils.isEmpty(cache)) {
            cn.jpush.android.cache.Sp.set(context, Key.ThirdPush_ClearFlag().set(md5));
        } else if (TextUtils.isEmpty(md5)) {
            return true;
        } else if (!TextUtils.equals(cache, md5)) {
            cn.jpush.android.cache.Sp.set(context, Key.ThirdPush_ClearFlag().set(md5));
            return true;
        }

        return false;
    }

    /**
     * 清除小米通道 NotificationBar 的信息
     * @param context   上下文
     */
    public static void clearAll(Context context) {
        Logger.d("XMPushHelper", "clearAllNotification ");
        MiPushClient.clearNotification(context);
    }

    /**
     * Calls JPushInterface.isPushStopped(Context) by reflection. Because the method is static, the
     * receiver passed to invoke is ignored. Any failure, such as a missing class or method,
     * returns false.
     */
    private static boolean isPushStopped(Context context){
        try{
            Class[] argsClass = {Context.class};
            Object[] args = {context};
            Class jci = Class.forName("cn.jpush.android.api.JPushInterface");
            Method method = jci.getDeclaredMethod("isPushStopped", argsClass);
            boolean pushStopped = (Boolean) method.invoke(jci, args);
            Logger.ki("XMPushHelper"," isPushStopped:" + pushStopped);
            return pushStopped;
        }catch (Throwable e){
            Logger.e("XMPushHelper"," isSupportHonorPush error:" + e);
        }
        return false;

    }





    /**
     * API config wins whenever either value from it is non-empty. Only when both are empty is the
     * manifest consulted, and the prefix rule then applies to whichever source was used.
     */
    private static void loadConfig(Context context) {
        if(context == null) {
            Logger.w("XMPushHelper","context was null");
            return;
        }

        try{
            // 每次重新读取，已去掉前缀的值不再二次截取
            appKey = null;
            appId = null;
            //读取用户通过API配置的相关信息
            try{
                if(pushConfig!=null) {
                    appKey = pushConfig.getString("");
                    appId = pushConfig.getString("");
                }else {
                    Logger.d("XMPushHelper", "NO push  config from api.");
                }
            }catch (Throwable e){
                Logger.d("XMPushHelper", "load push data defined from api error=" + e);
            }

            //API未配置时从AndroidManifest读取
            if (!TextUtils.isEmpty(appId) || !TextUtils.isEmpty(appKey)) {
                // A Bundle carrying only one of the two values still skips the manifest, so the
                // other stays null and register refuses to continue.
                Logger.d("XMPushHelper","use api push config");
            } else {
                // load from metaData
                ApplicationInfo ai = context.getPackageManager()
                                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai == null) {
                    Logger.w("XMPushHelper","metadata: Can not get metaData from ApplicationInfo");
                    // Returning here skips the prefix step and the value logging. Both fields stay
                    // null from the reset above.
                    return;
                }

                Bundle bundle = ai.metaData;//获取通过AndroidManifest配置信息
                if (bundle == null) {
                    Logger.d("XMPushHelper","NO meta data defined in manifest.");
                    return;
                }
                //通过key获取注册厂商的值
                appKey = bundle.getString("");
                appId = bundle.getString("");
                Logger.d("XMPushHelper","use manifest push config");
            }
            // Only values longer than three characters are kept, minus their first three. An
            // 8-character value keeps its last 5, while a 3-character value becomes null.
            if(!TextUtils.isEmpty(appKey) && appKey.length()>3) {
                appKey = appKey.substring(3, appKey.length());
            }else{
                Logger.w("XMPushHelper","metadata: XIAOMI_APPKEY - not defined in manifest");
                appKey = null;
            }
            if(!TextUtils.isEmpty(appId) && appId.length()>3){
                appId = appId.substring(3, appId.length());
            }else {
                Logger.w("XMPushHelper","metadata: XIAOMI_APPID - not defined in manifest");
                appId = null;
            }
        }catch (Throwable e){
            // An exception, such as NameNotFoundException from the package lookup, leaves the
            // fields as set so far and is logged at verbose level.
            Logger.v("XMPushHelper","load plugin sdk config info error:",e);
        }
        Logger.kd("XMPushHelper","XIAOMI_APPKEY value:" + appKey);
        Logger.kd("XMPushHelper","XIAOMI_APPID value:" + appId);

    }

    private static boolean shouldUseMIUIPush(Context context){
        if(MiPushClient.shouldUseMIUIPush(context)){
            return true;
        }
        return false;
    }

    /**
     * Both MiPush's own decision and a manifest receiver are required. A MiPush class-loading
     * failure is rethrown out of init, which then leaves initialized false.
     */
    private static boolean checkPushSupport(Context context){
        try{
            if(shouldUseMIUIPush(context)){
                return hasReceiver(context);
            }else{
                Logger.kd("XMPushHelper","should not Use MIUIPush");
            }

        }catch (Throwable e){
            String msg = "Please check *.jar files your project depends on, can't load " + "class - com.xiaomi.mipush.sdk.MiPushClient \nerror:" + e;
            Logger.ke("XMPushHelper", msg);
            throw new RuntimeException("Please check *.jar files your project depends on.", e);
        }
        return false;
    }

    private static boolean hasReceiver(Context context) {
        // Only the app's own package is searched, for a subclass of MiPush's PushMessageReceiver.
        ActivityInfo receiver = findReceiver(context, context.getPackageName(), PushMessageReceiver.class);
        if (receiver != null) {
            Logger.d("XMPushHelper","found receiver:" + receiver.name);
            return true;
        } else {
            Logger.ww("XMPushHelper","AndroidManifest.xml missing receiver extends xiaomi's PushMessageReceiver");
        }
        return false;
    }


    /**
     * 调用小米Android 端注册流程。
     *
     * @param context 上下文
     * @param data API传入的配置
     */
    public static void register(Context context,Bundle data) {

        // init runs outside the try, so its RuntimeException escapes register. Its supported
        // result is not checked before registering.
        init(context);
        try{

            // Only the first non-null data is kept, and later bundles are ignored for the life of
            // the process.
            if(pushConfig==null) {
                pushConfig = data;
            }
            //读取配置相关信息
            loadConfig(context);
            //appid和appkey为空时不允许注册
            if(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
                // Missing or too-short values are reported to JPush before the method gives up.
                XMPushHelper.reportError(context, "");
                Logger.ke("XMPushHelper","xiaomi sdk appkey or appid was empty," +
                        "please check your manifest config");
                return;
            }
            // Registration always runs. enablePush is skipped only when JPush reports push as
            // stopped, and an isPushStopped failure counts as not stopped.
            MiPushClient.registerPush(context, appId, appKey);
            if (!isPushStopped(context)) {
                MiPushClient.enablePush(context);
            }

        }catch (Throwable e) {
            // Every failure, including a missing MiPush SDK, is reported and logged instead of
            // rethrown.
            XMPushHelper.reportError(context,"");
            Logger.e("XMPushHelper", "#unexpected - register error:", e);
            //所有初始化和注册的异常都会出现在这里
        }
    }

    /**
     * 小米通道异常上报
     */
    public static void reportError(Context context, String code) {
        // Uses the same payload layout as VivoPushHelper.reportError, but with the number that
        // getRomType returns and a literal vendor version. Any error is swallowed.
        try{
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", String.valueOf(1));
            jsonObject.put("plugin_sdk_ver", "4.8.5");
            jsonObject.put("vendor_sdk_ver", "");
            bundle.putString("extra", jsonObject.toString());
            JThirdPlatFormInterface.doAction(context, "action_send_exception", bundle);
        }catch(Throwable e){
        }
    }

    /**
     * Loads each declared receiver class through cls's loader without initializing it, and returns
     * the first enabled subclass of cls. It returns null on bad input, on a lookup failure or when
     * nothing matches.
     */
    private static ActivityInfo findReceiver(Context context, String packageName, Class<? extends BroadcastReceiver> cls) {
        if (context == null || TextUtils.isEmpty(packageName) || cls == null) {
            Logger.w("XMPushHelper","Action - hasComponent, invalid param" +
                    ", context:" + context + ",packageName:"+ packageName + ""+ cls);
            return null;
        }

        try {
            PackageInfo pkgInfo = JCoreHelper.getPackageInfo(context, packageName, PackageManager.GET_RECEIVERS);
            if (pkgInfo != null) {
                ActivityInfo[] activities = pkgInfo.receivers;
                if (activities != null && activities.length != 0) {
                    for (ActivityInfo info : activities) {
                        try {
                            Class<?> tempCls = Class.forName(info.name, false, cls.getClassLoader());
                            if (cls.isAssignableFrom(tempCls) && info.enabled) {
                                return info;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w("XMPushHelper","getReceiver error:"+e);
        }
        return null;
    }

    /**
     * 将小米推送的消息转交给JPush处理
     */
    public static void handleMessage(Context context, MiPushMessage mipushMessage, String actionName) {

        try{
            // A null message or an empty action ends quietly without calling doAction. The message
            // is logged before the action is checked.
            if (mipushMessage == null) {
                Logger.d("XMPushHelper","miPushMessage is null");
                return;
            }
            Logger.d("XMPushHelper","MiPushMessage:" + mipushMessage);
            if (TextUtils.isEmpty(actionName)) {
                return;
            }
            // The Bundle carries the message content as "data", the message id, the notify id and
            // the channel number as "platform", and it is sent under the given actionName.
            Bundle bundle = new Bundle();
            bundle.putString("data", mipushMessage.getContent());
            bundle.putString("msg_id", mipushMessage.getMessageId());
            bundle.putInt("noti_id",mipushMessage.getNotifyId());
            bundle.putByte("platform", XMPushHelper.getRomType(context));
            JThirdPlatFormInterface.doAction(context, actionName, bundle);

        }catch (Throwable e){
            Logger.v("XMPushHelper", "doMiPushMessage error:", e);
        }
    }

    /**
     * 清除小米通道的某个常驻通知消息
     * @param context
     * @param notificationId
     */
    public static void clearNotification(Context context, int notificationId) {
        Logger.d("XMPushHelper", "clearNotification ,notificationID:" + notificationId);
        MiPushClient.clearNotification(context, notificationId);
    }

    /**
     * Constant channel number. It goes into handleMessage's "platform" entry and matches the
     * number in reportError's extra.
     */
    public static byte getRomType(Context context) {
        return 1;
    }

}
