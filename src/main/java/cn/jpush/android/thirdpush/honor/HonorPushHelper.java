/*
 * Detects whether Honor push can be used on this device, registers with the Honor push client,
 * obtains the push token and forwards tokens and status codes to the JPush core through
 * JThirdPlatFormInterface.doAction. init must run before support is known: it reads the
 * manufacturer, checks Honor services availability and looks for an enabled HonorMessageService
 * subclass in the manifest. It records the outcome in static flags that isSupported and register
 * rely on. Manifest meta-data is loaded once and cached, then shared by the app id and vendor SDK
 * version lookups, which cache their own results. Token retrieval is asynchronous: a callback
 * either reports the token or reports the failure code.
 */
package cn.jpush.android.thirdpush.honor;

import android.app.Service;
import android.content.Context;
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

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;

import org.json.JSONObject;

/**
 * honor push helper
 *
 */
public class HonorPushHelper {

    /**
     * Cached app id; it stays empty when meta-data lacks the key, so getAppId re-reads the
     * manifest on each call until a non-empty value is found.
     */
    private static String appId = "";

    /**
     * Cached vendor SDK version from meta-data; null until a read finds the key.
     */
    private static String sdkVersion;

    /**
     * Application meta-data bundle, loaded once by getMetaData and reused by both meta-data
     * readers.
     */
    private static Bundle metaData;

    /**
     * Set only after init finishes its checks; a null context or an exception from
     * checkPlatformAvailable leaves it false, so the next call retries.
     */
    private static boolean initialized;

    /**
     * Becomes true only on a Honor device with services available and an enabled
     * HonorMessageService; it is never reset afterwards.
     */
    private static boolean supported;

    /**
     * Runs init first so the answer reflects the one-time device check; a missing Honor library
     * surfaces here as the RuntimeException thrown by checkPlatformAvailable.
     */
    public static boolean isSupported(Context context) {
        init(context);
        return supported;
    }

    public static void reportException(Context context, String code) {
        sendException(context, code);
    }

    public static void register(Context context) {
        try {
            // init runs first so the support flags are settled; any Throwable from it or from the
            // Honor client, including the RuntimeException for missing classes, is reported with
            // code j10001 instead of propagating.
            init(context);
            // register request built on the application context
            HonorPushClient.getInstance().init(context.getApplicationContext(), false);
        } catch (Throwable e) {
            sendException(context, "j10001");
            Logger.e("HonorPushHelper", "#unexpected - register error:", e);
        }
    }

    /**
     * Returns the cached id when non-empty, otherwise reads com.hihonor.push.app_id from
     * meta-data, so a null context only fails while nothing is cached.
     */
    public static String getAppId(Context context) {
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }

        if (context == null) {
            Logger.ww("HonorPushHelper", "getAppID error context was null");
            return null;
        }

        appId = readAppIdFromMeta(context);

        return appId;
    }

    /**
     * Reads com.hihonor.push.sdk_version from meta-data and caches it; returns an empty string
     * when no meta-data bundle exists and null when the key is absent, and logs rather than throws
     * on failure.
     */
    public static String getSdkVersion(Context context) {

        if (!TextUtils.isEmpty(sdkVersion)) {
            return sdkVersion;
        }

        try {
            Bundle bundle = getMetaData(context);
            if (bundle == null) {
                Logger.d("HonorPushHelper", "NO meta data defined in manifest.");
                return "";
            }
            // Concatenating with an empty string turns any stored type, such as a number, into
            // text.
            if (bundle.get("com.hihonor.push.sdk_version") != null) sdkVersion = "" + bundle.get("com.hihonor.push.sdk_version");
        } catch (Throwable e) {
            Logger.w("HonorPushHelper", "get honor version from meta error:" + e);
        }
        return sdkVersion;
    }

    /**
     * Decides whether a previously obtained vendor token must be discarded by comparing a
     * fingerprint of the JPush app key and both SDK version numbers with the one stored in shared
     * preferences.
     */
    public static boolean isNeedClearToken(Context context) {

        String jPushAppkey = JCoreHelper.getAppKey(context);

        if (TextUtils.isEmpty(jPushAppkey)) {
            Logger.ii("HonorPushHelper", "jpush appkey is empty,need not clear plugin rid");
            return false;
        }

        String savedFlag = Sp.get(context, Key.ThirdPush_ClearFlag());
        // Example: app key abc with core version 300 and push version 480 hashes the string
        // abc300480, so changing the key or upgrading either SDK changes the flag.
        String newFlag = JThirdPlatFormInterface.toMD5(new StringBuilder(jPushAppkey)
                .append(JCoreHelper.getJCoreSDKVersionInt())
                .append(JCoreHelper.getJPushSDKVersionInt())
                .toString());

        // On the first run no flag is stored, so the current one is saved and the token is kept,
        // since there is nothing to compare against.
        if (TextUtils.isEmpty(savedFlag)) {
            Sp.set(context,
                    Key.ThirdPush_ClearFlag().set(newFlag));
            return false;
        }

        if (TextUtils.isEmpty(newFlag)) {
            return true;
        }

        // The new flag is stored before answering true, so a clear is requested once per change
        // rather than on every call.
        if (! TextUtils.equals(savedFlag, newFlag)) {
            // need clear plugin register id
            Sp.set(context,
                    Key.ThirdPush_ClearFlag().set(newFlag));
            return true;
        }

        return false;
    }

    /**
     * Asks the Honor SDK whether its services are usable; a result of 0 moves on to the manifest
     * service check, and any other value means unsupported.
     */
    private static boolean checkPlatformAvailable(Context context) {
        try {
            int result = com.hihonor.push.sdk.ipc.HonorApiAvailability.isHonorMobileServicesAvailable(context);
            Logger.d("HonorPushHelper", "available=" + result);
            if (result == 0) {
                return checkService(context);
            }
        } catch (Throwable e) {
            // Failure to load or call the Honor SDK classes is logged and rethrown as a
            // RuntimeException, so init stops without setting initialized.
            Logger.ee("HonorPushHelper", "Please check *.jar files your project depends on, can't load class - com.hihonor.push.sdk.HonorInstanceId \n" +
                    "error:" + e);
            throw new RuntimeException("Please check *.jar files your project depends on.", e);
        }

        return false;
    }

    /**
     * Succeeds only when the app declares an enabled service that extends HonorMessageService;
     * errors are logged and count as absent.
     */
    private static boolean checkService(Context context) {
        try {
            String packageName = context.getPackageName();
            Class<? extends Service> serviceClass = HonorMessageService.class;
            ServiceInfo serviceInfo = findEnabledService(context, packageName, serviceClass);
            if (serviceInfo != null) {
                Logger.dd("HonorPushHelper", "found service:" + serviceInfo.name);
                return true;
            }
            Logger.ww("HonorPushHelper", "AndroidManifest.xml missing service extends honor's PushService");
        } catch (Throwable e) {
            Logger.w("HonorPushHelper", "checkService error:" + e);
        }
        return false;
    }

    /**
     * Loads the application meta-data once; on a null ApplicationInfo or an exception the cache
     * stays unset, null is returned, and later calls try again.
     */
    private static Bundle getMetaData(Context context) {
        try {
            if (metaData == null) {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo == null) {
                    Logger.w("HonorPushHelper", "metadata: Can not get metaData from ApplicationInfo");
                    return null;
                }

                metaData = appInfo.metaData;
            }
        } catch (Throwable e) {
            Logger.w("HonorPushHelper", "get  meta error:" + e);
        }
        return metaData;
    }

    /**
     * Reads com.hihonor.push.app_id as text and strips the appid= form, e.g. appid=12345 becomes
     * 12345; returns an empty string when there is no meta-data or no key.
     */
    private static String readAppIdFromMeta(Context context) {
        String appId = "";
        try {
            Bundle bundle = getMetaData(context);
            if (bundle == null) {
                Logger.d("HonorPushHelper", "NO meta data defined in manifest.");
                return "";
            }
            // Appending to an empty string converts a numeric meta-data value to text.
            if (bundle.get("com.hihonor.push.app_id") != null) appId += bundle.get("com.hihonor.push.app_id");

            if (!TextUtils.isEmpty(appId) && appId.startsWith("appid=")) {
                appId = appId.replace("appid=", "");
            }
        } catch (Throwable e) {
            Logger.w("HonorPushHelper", "get honor appId from meta error:" + e);
        }

        Logger.kd("HonorPushHelper", "get honor appId from meta - com.hihonor.push.app_id value:" + appId);

        return appId;
    }

    /**
     * Synchronized so concurrent first callers run the device checks once; the manufacturer must
     * equal honor, ignoring case, before the SDK and manifest are checked.
     */
    public synchronized static void init(Context context) {
        if (initialized) return;

        if (context == null) {
            Logger.d("HonorPushHelper", "context is null");
            return;
        }

        String brand = "";
        try {
            brand = Build.MANUFACTURER;
        } catch (Throwable e) {
            Logger.ww("HonorPushHelper", "get manufacturer error:" + e);
        }

        if ("honor".equalsIgnoreCase(brand)) {
            if (checkPlatformAvailable(context)) {
                supported = true;
            }
        }

        Logger.kd("HonorPushHelper", (supported ? "support " : "not support ") + "honor");

        initialized = true;
    }

    /**
     * Scans the package's declared services and returns the first enabled one whose class is cls
     * or a subclass of it; returns null for invalid arguments, missing package info or no match.
     */
    private static ServiceInfo findEnabledService(Context context, String pkgName, Class<? extends Service> cls) {
        if (context == null || TextUtils.isEmpty(pkgName) || cls == null) {
            Logger.w("HonorPushHelper", "Action - hasComponent, invalid param, context:" + context + "," +
                    "packageName:" + pkgName + ",cls:" + cls);
            return null;
        }

        try {
            PackageInfo packageInfo = JCoreHelper.getPackageInfo(context, pkgName, PackageManager.GET_SERVICES);
            if (packageInfo == null) {
                return null;
            }

            ServiceInfo[] receivers = packageInfo.services;
            if (receivers == null || receivers.length == 0) {
                return null;
            }

            for (ServiceInfo resolveService : receivers) {
                try {
                    // Loads the declared class through cls's class loader without initializing it;
                    // a class that cannot be loaded is skipped by the empty catch.
                    Class<?> recv = Class.forName(resolveService.name, false, cls.getClassLoader());

                    if (cls.isAssignableFrom(recv)) {
                        if (resolveService.enabled) {
                            return resolveService;
                        }
                    }
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
            Logger.w("HonorPushHelper", "getReceiver error:" + e);
        }
        return null;
    }

    /**
     * Reports a status code to the JPush core with a JSON extra holding platform type 7, the
     * plugin version and the vendor SDK version; any failure is swallowed so reporting never
     * breaks the caller.
     */
    private static void sendException(Context context, String code) {
        try {
            Bundle extras = new Bundle();
            extras.putString("code", code);
            JSONObject object = new JSONObject();
            object.put("rom_type", String.valueOf(7));
            object.put("plugin_sdk_ver", "4.8.5");
            object.put("vendor_sdk_ver", getSdkVersion(context));
            extras.putString("extra", object.toString());

            JThirdPlatFormInterface.doAction(context, "action_send_exception", extras);
        } catch (Throwable e) {

        }
    }

    /**
     * Starts an asynchronous token request and returns null; the token arrives later through the
     * callback.
     */
    public static String getToken(final Context context, final boolean needReport) {
        try {
            if (context == null) {
                Logger.d("HonorPushHelper", "context is null");
                return null;
            }

            HonorPushCallback tokenListener = new HonorPushCallback() {

                @Override
                public void onSuccess(Object result) {
                    String token = (String) result;
                    Logger.ki("HonorPushHelper", "get honor appId:" + getAppId(context));
                    Logger.ki("HonorPushHelper", "get honor token success:" + token);
                    Logger.ki("HonorPushHelper", "isNeedReport:" + needReport);
                    // The token is forwarded only when the caller asked for reporting and the
                    // token is non-empty; code 0 is reported after every success.
                    if (needReport && !TextUtils.isEmpty(token)) {
                        sendToken(context, token);
                    }
                    reportException(context, "0");
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    Logger.ki("HonorPushHelper", "get honor token onFailure code=" + errorCode + " msg=" + msg);
                    // A failure reports the Honor error code as the status code.
                    reportException(context, String.valueOf(errorCode));
                }
            };

            HonorPushClient.getInstance().getPushToken(tokenListener);

        } catch (Throwable e) {
            Logger.kw("HonorPushHelper", "get token error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Hands the token to the JPush core tagged with platform byte 7, the same value getRomType
     * returns.
     */
    public static void sendToken(Context context, String token) {
        try {
            Bundle extras = new Bundle();
            extras.putString("token", token);
            extras.putByte("platform", (byte) 7);

            JThirdPlatFormInterface.doAction(context, "action_register_token", extras);
        } catch (Throwable e) {
            Logger.w("HonorPushHelper", "sendToken error:" + e);
        }
    }

    /**
     * The platform type is fixed at 7 whatever context is passed.
     */
    public static byte getRomType(Context context) {
        return 7;
    }

}
