// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushClient (vendor SDK not served).
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

/** This device has no MIUI push service: no registration id, MIUI push is not to be used. */
public class MiPushClient {

    private static boolean enabled = true;

    public static String getRegId(Context context) {
        return null;
    }

    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    /** No MIUI push service to register with: the call is only logged, no regId comes back. */
    public static void registerPush(Context context, String appId, String appKey) {
        android.util.Log.w("MiPushClient", "registerPush " + appId + ": no MIUI push service on this device");
    }

    public static void enablePush(Context context) {
        enabled = true;
    }

    public static void disablePush(Context context) {
        enabled = false;
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void clearNotification(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }
}
