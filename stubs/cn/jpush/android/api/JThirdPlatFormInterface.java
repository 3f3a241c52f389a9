// Stand-in for JPush's cn.jpush.android.api.JThirdPlatFormInterface (JPush SDK is not served).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.helper.Logger;

import java.security.MessageDigest;

/**
 * Base of the vendor-channel plugins (JPushInterface.init loads them by class name and runs their
 * checks), plus the calls the plugins make back into JPush.
 */
public abstract class JThirdPlatFormInterface {

    public JThirdPlatFormInterface() {
    }

    public abstract String getAppId(Context context);

    public abstract String getAppkey(Context context);

    public abstract void clearAllNotification(Context context);

    public abstract void clearNotification(Context context, int notificationId);

    public abstract String getRomName();

    public abstract byte getRomType(Context context);

    public abstract String getToken(Context context);

    public abstract void init(Context context);

    public abstract boolean isNeedClearToken(Context context);

    public abstract boolean isSupport(Context context);

    public abstract boolean needSendToMainProcess();

    public abstract void register(Context context, Bundle extras);

    /** Channels with their own on/off switch override these; the others follow JPush's stop/resume alone. */
    public void resumePush(Context context) {
    }

    public void stopPush(Context context) {
    }

    /**
     * A plugin reports to JPush: "action_register_token" (token, platform) keeps the vendor token
     * per platform; "action_send_exception" (code, extra) and vendor messages are logged.
     */
    public static void doAction(Context context, String action, Bundle bundle) {
        if (context == null || action == null || bundle == null) {
            return;
        }
        if ("action_register_token".equals(action)) {
            JPushInterface.prefs(context).edit()
                    .putString("third_token_" + bundle.getByte("platform"), bundle.getString("token")).apply();
            Logger.d("JThirdPlatFormInterface", "vendor token, platform " + bundle.getByte("platform"));
        } else if ("action_send_exception".equals(action)) {
            Logger.w("JThirdPlatFormInterface", "vendor error " + bundle.getString("code") + " " + bundle.getString("extra"));
        } else {
            Logger.d("JThirdPlatFormInterface", action + ": " + bundle);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text, "" on failure. */
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** An uncaught error on a plugin thread. */
    public static void onEvent(Thread thread, Throwable throwable) {
        Logger.e("JThirdPlatFormInterface", "uncaught on " + (thread != null ? thread.getName() : "") + ": " + throwable);
    }
}
