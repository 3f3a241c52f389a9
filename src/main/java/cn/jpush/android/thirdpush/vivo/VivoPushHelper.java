/*
 * Detects whether the device can use the vivo push channel, reads the vivo app key and app id from
 * manifest meta-data, registers through the vivo PushClient and passes tokens and error codes to
 * JPush through JThirdPlatFormInterface.doAction. Support detection runs once per process.
 * initialize checks the manufacturer, then checkPushSupport asks PushClient and confirms that the
 * manifest declares an enabled receiver subclassing OpenClientPushMessageReceiver. The key and id
 * are cached in static fields that loadConfig fills lazily. register and isSupport call initialize
 * themselves, and both getters call loadConfig while their field is empty.
 */
package cn.jpush.android.thirdpush.vivo;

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

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONObject;

/**
 * VIVO帮助类
 *
 */
public class VivoPushHelper {
    /**
     * Cached verdict of the support check. It is meaningful only once initialized is true, and it
     * stays false if any check fails.
     */
    private static boolean supported = false;
    /**
     * Set only after a check completes. A null context or an exception from checkPushSupport
     * leaves it false, so the next call repeats the whole check.
     */
    private static boolean initialized = false;

    /**
     * 检测设备是否支持VIVO推送
     * @param context
     */
    public static void initialize(Context context) {
        // Once a check has completed, later calls return here at once, so the manufacturer and
        // PushClient checks are not repeated.
        if(initialized) {
            return;
        }
        if(context == null) {
            Logger.d("VivoPushHelper", "context is null");
            return;
        }

        // If reading Build.MANUFACTURER throws, this default is kept and the manufacturer match
        // below fails, so the device counts as unsupported.
        String manufacturer = "";
        try{
            manufacturer = Build.MANUFACTURER;
        }catch (Throwable e) {
            Logger.w("VivoPushHelper","get MANUFACTURER failed - error:"+e);
        }

        // The match ignores case, so "vivo" or "Vivo" also pass, and a null manufacturer simply
        // fails.
        if("VIVO".equalsIgnoreCase(manufacturer)) {
            if(checkPushSupport(context)) {
                supported = true;
            }
        }
        Logger.kd("VivoPushHelper",(supported? "support ":"not support ") + "VIVO");
        initialized = true;
    }

    /**
     * 获取第三方的AccessToken
     * @param context
     * @return
     */
    public static String getRegId(Context context) {
        String regId = null;
        try{
            // Any failure, including a vivo SDK class that cannot be loaded, is logged and yields
            // null instead of throwing.
            regId = PushClient.getInstance(context).getRegId();
            Logger.kd("VivoPushHelper", "VIVO regId:" + regId);
        }catch (Throwable e) {
            Logger.kw("VivoPushHelper", "get Token error#"+ e);
        }
        return regId;
    }


    /**
     * Triggers the one-time detection on first use and then returns the cached flag.
     */
    public static boolean isSupport(Context context) {
        initialize(context);
        return supported;
    }

    /**
     * 第三方通道注册，步骤如下：
     * 1、检测设备是否支持；
     * 2、检测appkey和appid是否为空；
     * 3、初始化PushClient并调用turnOnPush；
     * 4、状态回调同步异常信息
     * @param context
     */
    public static void register(final Context context) {

        // Detection runs outside the try, so a RuntimeException from checkPushSupport escapes
        // register. Its supported result is not consulted before the configuration checks.
        initialize(context);
        try {

            // Both values come from the static cache, and either call triggers loadConfig while
            // the cache is empty.
            String appkey = getAppKey(context);
            String appid = getAppId(context);
            Logger.d("VivoPushHelper","vivoAppKey:"+appkey+",vivoAppId:"+appid);
            // Missing configuration is reported through reportError before returning, so JPush is
            // told that vivo registration never started.
            if(TextUtils.isEmpty(appkey) || TextUtils.isEmpty(appid)) {
                VivoPushHelper.reportError(context, "");
                Logger.ke("VivoPushHelper","vivo sdk appkey or appid was empty," +
                        "please check your manifest config");
                return;
            }
            PushClient.getInstance(context).initialize();
            // The listener forwards every state code it receives, as a string, to reportError,
            // whatever that state is.
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    Logger.kd("VivoPushHelper", "register state:" + state);
                    VivoPushHelper.reportError(context, String.valueOf(state));
                }
            });
        } catch (Throwable e) {
            // Any throwable, such as a missing vivo SDK class, is reported and logged here instead
            // of reaching the caller.
            VivoPushHelper.reportError(context, "");
            Logger.ee("VivoPushHelper","register error#", e);
        }
    }

    /**
     * Constant channel number. It is sent as "platform" by registerToken and matches the number
     * that reportError puts into its extra JSON.
     */
    public static byte getRomType(Context context) {
        return 5;
    }

    /**
     * 获取VendorSDK版本号
     * @param context 上下文
     */
    public static String getVendorSdkVer(Context context) {
        // Returned unchanged into the "vendor_sdk_ver" field of reportError's extra JSON.
        return "";
    }

    /**
     * vivo sdk三方通道注册成功后，将token同步给JPush。
     * @param regId 注册返回的token
     * @param context
     */
    public static void registerToken(String regId, Context context) {
        // Packs the token and the channel number into a Bundle and hands it to JPush under
        // "action_register_token".
        Bundle bundle = new Bundle();
        bundle.putString("token", regId);
        bundle.putByte("platform", getRomType(context));
        JThirdPlatFormInterface.doAction(context, "action_register_token", bundle);
    }

    /**
     * Cached vivo api key. It is null when absent from meta-data or empty, and getAppKey re-reads
     * the manifest while it stays empty.
     */
    private static String apiKey;

    /**
     * Cached vivo app id in text form, with the same null and reload rules as apiKey.
     */
    private static String appId;

    /**
     * 获取vivo配置的APPkey，从AndroidManifest的meta-data读取
     */
    public static String getAppKey(Context context) {
        // While the key is missing, every call repeats the PackageManager lookup, and each lookup
        // refills both fields.
        if(TextUtils.isEmpty(apiKey)) {
            loadConfig(context);
        }
        return apiKey;
    }

    /**
     * 获取vivo配置的APPid，从AndroidManifest的meta-data读取
     */
    public static String getAppId(Context context) {
        if(TextUtils.isEmpty(appId)) {
            loadConfig(context);
        }
        return appId;
    }

    /**
     * Decides whether the stored channel token should be dropped because a fingerprint of the
     * configuration has changed since the last call.
     */
    public static boolean isNeedClearToken(Context context) {
        String vivoAppKey = getAppKey(context);
        String vivoAppId = getAppId(context);
        // Without both vivo values there is nothing to fingerprint, so the answer is false and
        // nothing is stored.
        if (TextUtils.isEmpty(vivoAppId) || TextUtils.isEmpty(vivoAppKey)) {
            Logger.ii("VivoPushHelper", "VIVOappkey or appid is empty,need not clear plugin rid");
            return false;
        }

        String jappKey = JCoreHelper.getAppKey(context);
        if (TextUtils.isEmpty(jappKey)) {
            Logger.ii("VivoPushHelper", "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        // The stored fingerprint lives under Key.ThirdPush_ClearFlag, the same key that
        // XMPushHelper reads and writes.
        String cache = cn.jpush.android.cache.Sp.get(context, Key.ThirdPush_ClearFlag());
        // The input is a plain concatenation. For key "k", id "i", JPush key "j" and SDK version
        // ints 100 and 200, it becomes "kij100200" before hashing.
        String temp = vivoAppKey + vivoAppId + jappKey;
        temp = temp + JCoreHelper.getJCoreSDKVersionInt();
        temp = temp + JCoreHelper.getJPushSDKVersionInt();
        final String md5 = JThirdPlatFormInterface.toMD5(temp);

        // On the first run there is no stored fingerprint, so the current one is saved and the
        // method answers false.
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
     * Support needs both the vivo SDK's own device check and a matching manifest receiver. The
     * method returns false when the SDK declines.
     */
    private static boolean checkPushSupport(Context context){
        try{
            if(PushClient.getInstance(context).isSupport()){
                return hasReceiver(context);
            }else{
                Logger.kd("VivoPushHelper","should not Use Vivo Push");
            }

        }catch (Throwable e){
            Logger.ke("VivoPushHelper", "Please check *.jar files your project depends on, can't load " +
                    "class - com.vivo.push.PushClient \nerror:" + e);
            // Rethrowing makes initialize abort before it sets initialized, so the error reaches
            // whoever called initialize, isSupport or register.
            throw new RuntimeException("Please check *.jar files your project depends on.", e);
        }
        return false;
    }


    private static boolean hasReceiver(Context context) {
        // Only the app's own package is searched.
        ActivityInfo receiver = findReceiver(context, context.getPackageName(), OpenClientPushMessageReceiver.class);
        if (receiver != null) {
            Logger.d("VivoPushHelper","found receiver:" + receiver.name);
            return true;
        } else {
            Logger.ww("VivoPushHelper","AndroidManifest.xml missing receiver extends vivo's OpenClientPushMessageReceiver");
        }
        return false;
    }
    /**
     * Fills apiKey and appId from application meta-data. An exception is logged at verbose level
     * and leaves the fields as they were set so far.
     */
    private static void loadConfig(Context context) {
        if(context == null) {
            Logger.w("VivoPushHelper","context was null");
            return;
        }
        try{
            // load from metaData
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            // This early return, like the one for missing meta-data, skips the value logging at
            // the end.
            if (ai == null) {
                Logger.w("VivoPushHelper","metadata: Can not get metaData from ApplicationInfo");
                return;
            }

            Bundle bundle = ai.metaData;//获取通过AndroidManifest配置信息
            if (bundle == null) {
                Logger.d("VivoPushHelper","NO meta data defined in manifest.");
                return;
            }
            //通过key获取注册厂商的值
            apiKey = bundle.getString("com.vivo.push.api_key");
            // The id is read as Object because a purely numeric android:value is stored as an
            // Integer, which getString would not return. String.valueOf turns it into text.
            Object appIdStr = bundle.get("com.vivo.push.app_id");
            appId = appIdStr == null? null :String.valueOf(appIdStr);
            // Empty strings are turned into null, so callers see a single kind of missing value.
            if (TextUtils.isEmpty(apiKey)) {
                Logger.w("VivoPushHelper","metadata: com.vivo.push.api_key - not defined in manifest");
                apiKey = null;
            }
            if(TextUtils.isEmpty(appId)) {
                Logger.w("VivoPushHelper","metadata: com.vivo.push.app_id - not defined in manifest");
                appId = null;
            }
        }catch (Throwable e) {
            Logger.v("VivoPushHelper","load plugin sdk config info error:",e);
        }

        Logger.kd("VivoPushHelper","com.vivo.push.api_key value:" + apiKey);

        Logger.kd("VivoPushHelper","com.vivo.push.app_id value:" + appId);

    }

    /**
     * Scans the package's declared receivers and returns the first enabled one whose class is cls
     * or a subclass of it. It returns null on bad arguments, on a lookup failure or when nothing
     * matches.
     */
    private static ActivityInfo findReceiver(Context context, String packageName,Class<? extends BroadcastReceiver> cls) {
        if (context == null || TextUtils.isEmpty(packageName) || cls == null) {
            Logger.w("VivoPushHelper","Action - hasComponent, invalid param" +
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
                            // The class is loaded through cls's class loader without being
                            // initialized, so static initializers of scanned receivers do not run.
                            // Classes that fail to load are skipped.
                            Class<?> tempCls = Class.forName(info.name, false, cls.getClassLoader());
                            // info.enabled reflects the manifest's android:enabled flag, so a
                            // disabled subclass is not accepted.
                            if (cls.isAssignableFrom(tempCls) && info.enabled) {
                                return info;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w("VivoPushHelper","getReceiver error:"+e);
        }
        return null;
    }

    /**
     * Sends a vivo channel error code to JPush under "action_send_exception", with an extra JSON
     * string holding the channel number, the plugin SDK version and the vendor SDK version.
     * Failures are swallowed, so reporting never throws.
     */
    public static void reportError(Context context, String code) {
        try{
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", String.valueOf(5));
            jsonObject.put("plugin_sdk_ver", "4.8.5");
            jsonObject.put("vendor_sdk_ver", VivoPushHelper.getVendorSdkVer(context));
            bundle.putString("extra", jsonObject.toString());
            JThirdPlatFormInterface.doAction(context, "action_send_exception", bundle);
        }catch(Throwable e){
        }
    }
}
