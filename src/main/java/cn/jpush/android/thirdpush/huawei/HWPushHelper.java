/*
 * Decides once per process whether the device can use Huawei push, then drives token registration
 * and notification forwarding for it. isSupported and initialize cache a check that combines
 * manufacturer, EMUI version, HMS availability and a declared HmsMessageService subclass.
 * requestToken runs a TokenTask off the calling thread: it resolves the app id (agconnect config
 * first, manifest meta-data second), fetches the HMS token and passes the token and status reports
 * to JThirdPlatFormInterface.doAction. App id, vendor SDK version and the meta-data Bundle are
 * kept in static fields after the first successful read.
 */
package cn.jpush.android.thirdpush.huawei;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 华为推送辅助类
 */
public class HWPushHelper {
    /**
     * 华为服务是否支持此设备
     */
    private static boolean supported;
    /**
     * 是否已完成支持检测
     */
    private static boolean initialized;
    /**
     * Both caches are filled on the first non-empty read; an empty value means the next call looks
     * again.
     */
    private static String huaweiVersion ="";
    private static String appId="";

    /**
     * 错误信息中匹配此正则表达式的内容会被剔除
     */
    public static String errorRegex = "";
    /**
     * Manifest meta-data of this app, loaded lazily by getMetaData and kept for the process; stays
     * null while none could be read.
     */
    private static  Bundle metaData;


    /**
     * 判断华为服务是否支持此设备
     *
     * @param context Context
     * @return 支持返回true,否则返回false
     */
    public static boolean isSupported(Context context) {
        // The first call runs the checks and later calls return the cached answer; a null context
        // before any completed check yields false.
        initialize(context);
        return supported;
    }

    /**
     * 检测并缓存设备是否支持华为推送
     *
     * @param context Context
     */
    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        // Returning here leaves initialized false, so a later call with a real context still
        // performs the check.
        if (context == null) {
            Logger.d(HWTAG, "context is null");
            return;
        }
        supported = isHuaweiPushSupported(context);
        Logger.kd(HWTAG, supported ? "support " : "not support " + "");
        // Set only after supported is assigned; the method is synchronized, so concurrent callers
        // wait instead of seeing the flag before the result.
        initialized = true;

    }

    public static void init(Context context) {
        initialize(context);
    }

    public static String getAppId(Context context) {
        // Only a non-empty cached id is reused, so a lookup that found nothing is retried on every
        // call.
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        if (context == null) {
            Logger.ww(HWTAG, "getAppID error context was null");
            return null;
        }
        // The agconnect configuration is preferred; manifest meta-data is read only when it yields
        // an empty id.
        appId = getAppIdFromJson(context);
        if(TextUtils.isEmpty(appId)){
            appId = getAppIdFromMeta(context);
        }
        return appId;
    }

    /**
     * 根据厂商、EMUI 版本、HMS 可用性及推送服务声明判断是否支持华为推送
     *
     * @param context Context
     * @return 是否支持
     */
    private static boolean isHuaweiPushSupported(Context context) {
        // If MANUFACTURER is null, toLowerCase throws and the value stays null, which makes the
        // whole check false.
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
            manufacturer = manufacturer.toLowerCase();
        } catch (Throwable e) {
            Logger.w(HWTAG, "get MANUFACTURER error:" + e);
        }
        // The manufacturer must equal the first literal, or be honor while Honor's own services
        // are unavailable; only then are EMUI version, HMS availability and the declared service
        // checked, in that order, each failure short-circuiting the rest.
        return !TextUtils.isEmpty(manufacturer) && ("".equals(manufacturer)
                || ("honor".equals(manufacturer) && !isHonorServiceAvailable(context)))
                && isEmuiSupported() && isHmsAvailable(context) && hasPushService(context);
    }


    /**
     * 检测应用是否声明了继承 HmsMessageService 的可用服务
     */
    private static boolean hasPushService(Context context) {
        try {
            // Looks in this app's own package for an enabled service whose class extends
            // HmsMessageService.
            ServiceInfo serviceInfo = findEnabledService(context, context.getPackageName(), HmsMessageService.class);
            if (serviceInfo != null) {
                Logger.dd(HWTAG, "found service:" + serviceInfo.name);
                return true;
            } else {
                Logger.ww(HWTAG, "AndroidManifest.xml missing service extends huawei's PushService");
            }
        } catch (Throwable e) {
            Logger.w(HWTAG, "checkService error:" + e);
        }
        return false;
    }


    /**
     * 华为移动服务是否可用
     */
    private static boolean isHmsAvailable(Context context) {
        try {
            // A result code of 0 counts as available; any other code or any exception gives false.
            int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            return  result== 0;
        } catch (Throwable e) {
            Logger.e(HWTAG, " checkAppInstalled error:" + e);
        }
        return false;
    }

    /**
     * 根据 EMUI 版本判断是否支持华为推送
     */
    private static boolean isEmuiSupported() {
        try {
            // android.os.SystemProperties is not public API, so get(String) is reached by
            // reflection; a missing class or method lands in the catch and gives false.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            String version = (String) clz.getDeclaredMethod("get", new Class<?>[]{String.class})
                    .invoke(clz, "ro.build.version.emui");
            Logger.i(HWTAG, "get EMUI version is:" + version);
            if (!TextUtils.isEmpty(version)) {
                // e.g. a property value of EmotionUI_10.1.0 becomes 10.1.0, which must not compare
                // lower than the version literal.
                version = version.toLowerCase().replace("emotionui_", "");
                return compareVersion(version, "") >= 0;
            }
        } catch (Throwable e) {
            Logger.e(HWTAG, " getEMUIVersion error:" + e);
        }
        return false;
    }

    /**
     * Returns 1, 0 or -1 from a part-by-part numeric comparison; if any part fails Long.parseLong,
     * the sign-bearing result of String.compareTo is returned instead.
     */
    private static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        try {
            String[] version1Array = version1.split("");
            String[] version2Array = version2.split("");

            // Arrays.copyOf pads the shorter array with nulls, which the loop treats as 0, so part
            // arrays {10, 1} and {10, 1, 0} compare equal.
            if (version1Array.length > version2Array.length) {
                version2Array = Arrays.copyOf(version2Array, version1Array.length);
            } else if (version1Array.length < version2Array.length) {
                version1Array = Arrays.copyOf(version1Array, version2Array.length);
            }
            for (int i = 0; i < version1Array.length; i++) {
                long part1 = TextUtils.isEmpty(version1Array[i]) ? 0 : Long.parseLong(version1Array[i]);
                long part2 = TextUtils.isEmpty(version2Array[i]) ? 0 : Long.parseLong(version2Array[i]);
                long diff = part1 - part2;
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
            }
            return 0;
        } catch (Throwable e) {

        }
        return version1.compareTo(version2);
    }


    /**
     * Calls isHonorMobileServicesAvailable(Context) by reflection; 0 means Honor services are
     * available, and any failure to load or invoke returns false, which lets an honor device go on
     * to the remaining checks in isHuaweiPushSupported.
     */
    private static boolean isHonorServiceAvailable(Context context) {
        boolean isAvailable ;
        try {
            Class[] args = new Class[1];
            args[0] = Context.class;

            Class<?> clz = Class.forName("");
            int result = (int) clz.getDeclaredMethod("isHonorMobileServicesAvailable", args).invoke(clz, context);
            Logger.ki(HWTAG, " honor available :" + result);
            isAvailable = (result== 0) ;
        } catch (Throwable e) {
            Logger.e(HWTAG, " isSupportHonorPush error:" + e);
            return false;
        }
        return isAvailable;
    }

    private static String getAppIdFromJson(Context context) {
        String appid = "";
        try {
            String separator = "/";
           // Reads the client/app_id entry from the agconnect configuration; any failure is logged
           // and leaves the id empty.
           appid = AGConnectServicesConfig.fromContext(context).getString("client" + separator+  "app_id");
            Logger.kd(HWTAG, "get huawei appId from json:" + appid);
        } catch (Throwable e) {
            Logger.kw(HWTAG, "get huawei appId from json error:" + e);
        }

        return appid;
    }

    private static String getAppIdFromMeta(Context context) {
        String appid = "";
        try {
            Bundle meta = getMetaData(context);
            if (meta == null) {
                Logger.d(HWTAG, "NO meta data defined in manifest.");
                return "";
            }
            appid = appid + meta.get("");
            if (!TextUtils.isEmpty(appid)) {
                // e.g. a stored value appid=12345 becomes 12345; a value without the prefix is
                // used as is.
                if (appid.startsWith("appid=")) {
                    appid = appid.replace("appid=", "");
                }
            }
        } catch (Throwable e) {
            Logger.w(HWTAG, "get huawei appId from meta error:" + e);
        }
        Logger.kd(HWTAG, "get huawei appId from meta - com.huawei.hms.client.appid value:" + appid);
        return appid;
    }


    /**
     * Returns the first enabled service declared by pkgName whose class is clazz or a subclass of
     * it, or null on bad arguments, no services or no match.
     */
    private static ServiceInfo findEnabledService(Context context, String pkgName, Class<? extends Service> clazz) {
        try {
            if (context == null || TextUtils.isEmpty(pkgName) || clazz == null) {
                Logger.w(HWTAG, "Action - hasComponent, invalid param, context:" + context + ",packageName:" + pkgName + "" + clazz);
            } else {
                PackageInfo packageInfo = JCoreHelper.getPackageInfo(context, pkgName, PackageManager.GET_SERVICES);
                if (packageInfo != null) {
                    ServiceInfo[] items = packageInfo.services;
                    if (items != null && items.length != 0) {
                        for (ServiceInfo item : items) {
                            try {
                                // Loading with initialize set to false and clazz's class loader
                                // runs no static initializers; a service class that cannot be
                                // loaded throws and is skipped by the inner catch.
                                if (clazz.isAssignableFrom(Class.forName(item.name, false, clazz.getClassLoader()))) {
                                    if (item.enabled) {
                                        return item;
                                    }
                                }
                            } catch (Throwable e) {

                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(HWTAG, "getReceiver error:" + e);
        }

        return null;
    }

    /**
     * 从 meta-data 中读取华为推送 SDK 版本
     */
    public static String getVendorSdkVersion(Context context) {
        if(!TextUtils.isEmpty(huaweiVersion)){
            return huaweiVersion;
        }
        try {
            Bundle meta = getMetaData(context);
            if (meta == null) {
                Logger.d(HWTAG, "NO meta data defined in manifest.");
                return "";
            }
            // e.g. a value push:6.1.0 yields 6.1.0; with no colon, index 1 throws, the error is
            // logged and the empty cached value is returned.
            String version = meta.get("com.huawei.hms.client.service.name:push") + "";
             huaweiVersion = version.split(":")[1];
        } catch (Throwable e) {
            Logger.w(HWTAG, "get huawei version from meta error:" + e);
        }
        return huaweiVersion;

    }
    /**
     * Packs the error code and a JSON extra with plugin and vendor SDK versions, dispatched as
     * action_send_exception; every failure is swallowed so reporting never throws to the caller.
     */
    private static void sendExceptionReport(Context context, String error) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("code", error);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", String.valueOf(2));
            jsonObject.put("plugin_sdk_ver", "4.8.5");
            jsonObject.put("vendor_sdk_ver", getVendorSdkVersion(context));
            bundle.putString("extra", jsonObject.toString());
            JThirdPlatFormInterface.doAction(context, "action_send_exception", bundle);
        } catch (Throwable e) {
        }
    }

    /**
     * Returns true when the stored flag differs from the MD5 of appKey plus the JCore and JPush
     * SDK version numbers, e.g. after either version or the appKey changes; the new flag is stored
     * before returning.
     */
    public static boolean checkClearFlag(Context context) {
        String appKey = JCoreHelper.getAppKey(context);
        if (TextUtils.isEmpty(appKey)) {
            Logger.ii(HWTAG, "jpush appkey is empty,need not clear plugin rid");
            return false;
        }
        String previousFlag = Sp.get(context, Key.ThirdPush_ClearFlag());
        StringBuilder flagBuilder = new StringBuilder(appKey);
        String currFlag = JThirdPlatFormInterface.toMD5(flagBuilder.append(JCoreHelper.getJCoreSDKVersionInt())
                .append(JCoreHelper.getJPushSDKVersionInt()).toString());
        // The first run only records the flag and reports no change.
        if (TextUtils.isEmpty(previousFlag)) {
            Sp.set(context, Key.ThirdPush_ClearFlag().set(currFlag));
            return false;
        } else {
            // An empty digest counts as a change but is not stored, so the next call compares
            // against the old flag again.
            if (TextUtils.isEmpty(currFlag)) {
                return true;
            } else if (!TextUtils.equals(previousFlag, currFlag)) {
                Sp.set(context, Key.ThirdPush_ClearFlag().set(currFlag));
                return true;
            }
            return false;
        }
    }

    public static byte getPlatform(Context context) {
        return 2;
    }


    /**
     * Always returns null; the token is fetched asynchronously by TokenTask and, when sendToken is
     * true, delivered through sendToken.
     */
    public static String requestToken(Context context, boolean sendToken) {
        try {
            if (context == null) {
                Logger.d(HWTAG, "context is null");
                return null;
            }
            // With both SDK versions at or above these thresholds the task goes to
            // JCoreHelper.futureExecutor with the application context; below them a new thread is
            // started per request.
            if(JCoreHelper.getJCoreSDKVersionInt() >= 238 && JCoreHelper.getJPushSDKVersionInt() >= 366) {
                JCoreHelper.futureExecutor(context.getApplicationContext(), new TokenTask(context, sendToken));
            }else {
                new Thread(new TokenTask(context, sendToken)).start();
            }
        } catch (Throwable e) {
            Logger.w(HWTAG, "get token error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Background job that fetches the HMS token; it holds the caller's Context as given, and
     * needReport decides whether a non-empty token is sent on.
     */
    public static class TokenTask extends HuaweiTask{
        public Context context;
        public boolean needReport;

        public TokenTask(Context context, boolean sendToken) {
            this.context = context;
            threadName = "TokenTask";
            needReport = sendToken;
        }

        @Override
        public void execute() {
            try {
                if (context == null) {
                    Logger.d(HWTAG, "context is null");
                    return;
                }
                String appId = getAppId(context);
                Logger.ki(HWTAG, "" + appId);

                String tag = "";
                // A failing getToken throws, skipping the report and send below and going to the
                // catch.
                String token = HmsInstanceId.getInstance(context).getToken(appId, tag);
                Logger.ki(HWTAG, "" + token);

                Logger.ki(HWTAG, "isNeedReport:" + needReport);
                // A report with code 0 is sent whenever getToken returns, even if the token is
                // empty.
                HWPushHelper.reportException(context, "0");
                if (needReport && !TextUtils.isEmpty(token)) {
                    sendToken(context, token);
                }
            } catch (Throwable e) {
                // Only a non-empty cleaned message is reported, so an exception without a message
                // reports nothing.
                String error = HWPushHelper.getErrorMessage(e);
                if (!TextUtils.isEmpty(error)) {
                    HWPushHelper.reportException(context, error);
                }
                Logger.kw(HWTAG, "get huawei token error:" + e.getMessage());
            }

        }
    }

    /**
     * 剔除错误信息中匹配 errorRegex 的内容
     */
    private static String cleanErrorMessage(Throwable e) {
        try {
            // The pattern is compiled on every call; an invalid errorRegex or a null message lands
            // in the catch and yields an empty string.
            Pattern pattern = Pattern.compile(errorRegex);
            return pattern.matcher(e.getMessage()).replaceAll("").trim();
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static void reportException(Context context, String error) {
        sendExceptionReport(context, error);
    }

    public static void sendToken(Context context, String token) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            bundle.putByte("platform", (byte) 2);
            JThirdPlatFormInterface.doAction(context, "action_register_token", bundle);
        } catch (Throwable e) {
            Logger.w(HWTAG, "sendToken error:" + e.getMessage());
        }
    }


    public static String getErrorMessage(Throwable error) {
        return cleanErrorMessage(error);
    }

    /**
     * Forwards the data string of the notification's intent URI, with its notify id and platform
     * byte, under the given action; nothing is sent when the action, intent URI or data string is
     * empty.
     */
    public static void forwardNotificationIntent(Context context, RemoteMessage.Notification notification , String action) {
        try {
            if (notification == null) {
                Logger.d(HWTAG, "notification is null");
                return;
            }
            if (!TextUtils.isEmpty(action)) {
                String intentUri = notification.getIntentUri();
                if (TextUtils.isEmpty(intentUri)) {
                    Logger.ww(HWTAG, "intentUri is null");
                    return;
                }
                Logger.dd(HWTAG, "intentUri is :" + intentUri);
                // A malformed URI throws URISyntaxException, which is caught and logged below.
                Intent intent = Intent.parseUri(intentUri, 0);
                Intent oldIntent = new Intent(intent);

                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                // Read from the copy taken before the category, component and selector were
                // changed.
                String content = oldIntent.getDataString();
                if (TextUtils.isEmpty(content)) {
                    Logger.ww(HWTAG, "content is null");
                    return;
                }


                Bundle bundle = new Bundle();
                bundle.putByte("platform", (byte) 2);
                bundle.putInt("noti_id", notification.getNotifyId());
                bundle.putString("data", content);
                JThirdPlatFormInterface.doAction(context, action, bundle);

            }
        } catch (Throwable e) {
            Logger.w(HWTAG, "doHWPushMessage error:" + e);
        }
    }
    private static Bundle getMetaData(Context context) {
        try {
            // Loaded once; a failed lookup or an app without meta-data leaves the field null, so
            // the next call queries PackageManager again.
            if (metaData == null) {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai == null) {
                    Logger.w(HWTAG, "metadata: Can not get metaData from ApplicationInfo");
                    return null;
                }
                metaData = ai.metaData;
            }
        } catch (Throwable e) {
            Logger.w(HWTAG, "get  meta error:" + e);
        }
        return metaData;
    }
    private static final String HWTAG = "HWPushHelper";

}
