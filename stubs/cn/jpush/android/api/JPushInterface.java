// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush SDK is not served).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Keeps what the app tells the push service on the device (stopped or not, alias, tags,
 * registration id) in SharedPreferences, as the real SDK keeps it locally, and hands registration,
 * messages, notifications and the results of the sequence-based alias / tag / mobile-number calls
 * to the app's manifest-declared JPushMessageReceiver subclass on the main thread. No network:
 * alias, tags and mobile number are "bound" locally.
 */
public class JPushInterface {

    static final String TAG = "JPushInterface";
    static final String PREFS = "jpush_stand_in";

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_TYPE = "cn.jpush.android.stand_in.TYPE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.stand_in.MESSAGE";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_ALIAS_RESULT = "alias_result";
    public static final String TYPE_TAG_RESULT = "tag_result";
    public static final String TYPE_CHECK_TAG_RESULT = "check_tag_result";
    public static final String TYPE_MOBILE_NUMBER_RESULT = "mobile_number_result";

    /** JPush error codes used here: invalid setting, not ready (timeout), bad alias / tag, too many tags, stopped, bad number. */
    static final int ERROR_INVALID = 6001;
    static final int ERROR_NOT_READY = 6002;
    static final int ERROR_ALIAS_INVALID = 6003;
    static final int ERROR_ALIAS_TOO_LONG = 6004;
    static final int ERROR_TAG_INVALID = 6005;
    static final int ERROR_TAG_TOO_LONG = 6006;
    static final int ERROR_TOO_MANY_TAGS = 6007;
    static final int ERROR_STOPPED = 6012;
    static final int ERROR_MOBILE_INVALID = 6023;

    /** Letters, digits, underscore, Chinese and @!#$&*+=.| are allowed in aliases and tags. */
    private static final Pattern VALID = Pattern.compile("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]*");
    /** A mobile number starts with "+" or a digit, then digits and "-". */
    private static final Pattern MOBILE = Pattern.compile("[+0-9][-0-9]*");
    private static final String[] PLUGINS = {
            "cn.jpush.android.thirdpush.huawei.HWPushManager",
            "cn.jpush.android.thirdpush.honor.HonorPushManager",
            "cn.jpush.android.thirdpush.xiaomi.XMPushManager",
            "cn.jpush.android.thirdpush.vivo.VivoPushManager"};

    private static boolean debugMode;
    /** The application that ran init in this process (the service runs for it). */
    private static Context initedApp;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the service for this process; a stopped service stays stopped until resumePush. */
    public static void init(Context context) {
        initedApp = context.getApplicationContext();
        if (!isPushStopped(context)) {
            start(context);
        }
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        log("stopPush");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        log("resumePush");
        if (isRunning(context)) {
            start(context);
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /** The result comes later on the main thread, as the real service answers after its round trip. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code = bindAlias(context, alias);
        if (callback != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, alias, null);
                }
            });
        }
    }

    /** The result comes later on the main thread, as the real service answers after its round trip. */
    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        final int code = bindTags(context, tags);
        if (callback != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, null, tags);
                }
            });
        }
    }

    /** Sequence form: the result goes to the receiver's onAliasOperatorResult. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushMessage result = result(sequence, bindAlias(context, alias));
        result.alias = alias;
        deliver(context, TYPE_ALIAS_RESULT, result);
    }

    /** Sequence form: the result, with the tags asked for, goes to the receiver's onTagOperatorResult. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushMessage result = result(sequence, bindTags(context, tags));
        result.tags = tags == null ? null : new HashSet<>(tags);
        deliver(context, TYPE_TAG_RESULT, result);
    }

    /** Whether the tag is bound to this device: the answer goes to the receiver's onCheckTagOperatorResult. */
    public static void checkTagBindState(Context context, int sequence, String tag) {
        int code = ready(context);
        if (code == 0 && (tag == null || !VALID.matcher(tag).matches())) {
            code = ERROR_TAG_INVALID;
        }
        JPushMessage result = result(sequence, code);
        result.checkTag = tag;
        result.tagCheckStateResult = code == 0 && getBoundTags(context).contains(tag);
        deliver(context, TYPE_CHECK_TAG_RESULT, result);
    }

    /** Binds the mobile number (null or "" clears it): the result goes to the receiver's onMobileNumberOperatorResult. */
    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        int code = ready(context);
        boolean clear = mobileNumber == null || mobileNumber.isEmpty();
        if (code == 0 && !clear && !MOBILE.matcher(mobileNumber).matches()) {
            code = ERROR_MOBILE_INVALID;
        }
        if (code == 0) {
            prefs(context).edit().putString("mobile_number", clear ? "" : mobileNumber).apply();
        }
        JPushMessage result = result(sequence, code);
        result.mobileNumber = mobileNumber;
        deliver(context, TYPE_MOBILE_NUMBER_RESULT, result);
    }

    private static int bindAlias(Context context, String alias) {
        int code = ready(context);
        if (code == 0) {
            code = alias == null ? ERROR_INVALID : !VALID.matcher(alias).matches() ? ERROR_ALIAS_INVALID
                    : alias.getBytes(Charset.forName("UTF-8")).length > 40 ? ERROR_ALIAS_TOO_LONG : 0;
        }
        if (code == 0) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        log("setAlias " + alias + " -> " + code);
        return code;
    }

    private static int bindTags(Context context, Set<String> tags) {
        int code = ready(context);
        if (code == 0) {
            code = tags == null ? ERROR_INVALID : tags.size() > 1000 ? ERROR_TOO_MANY_TAGS : 0;
        }
        if (code == 0) {
            for (String tag : tags) {
                if (tag == null || !VALID.matcher(tag).matches()) {
                    code = ERROR_TAG_INVALID;
                } else if (tag.getBytes(Charset.forName("UTF-8")).length > 40) {
                    code = ERROR_TAG_TOO_LONG;
                }
            }
        }
        if (code == 0) {
            prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        }
        log("setTags " + tags + " -> " + code);
        return code;
    }

    private static JPushMessage result(int sequence, int errorCode) {
        JPushMessage result = new JPushMessage();
        result.sequence = sequence;
        result.errorCode = errorCode;
        return result;
    }

    // ---- Stand-in only: what the push server would do, for tests and the local run ----

    /** True once init ran in this process and the service is not stopped. */
    public static boolean isRunning(Context context) {
        return initedApp != null && initedApp == context.getApplicationContext() && !isPushStopped(context);
    }

    /** The alias bound last ("" if none). */
    public static String getBoundAlias(Context context) {
        return prefs(context).getString("alias", "");
    }

    /** The tags bound last (empty if none). */
    public static Set<String> getBoundTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<String>()));
    }

    /** The user taps a JPush notification: the receiver's onNotifyMessageOpened gets it. Returns the receivers reached. */
    public static int openNotification(Context context, String title, String content, String extrasJson) {
        return deliver(context, TYPE_NOTIFICATION_OPENED, notification(title, content, extrasJson));
    }

    /** A notification arrives: the receiver's onNotifyMessageArrived gets it. */
    public static int notificationArrived(Context context, String title, String content, String extrasJson) {
        return deliver(context, TYPE_NOTIFICATION_ARRIVED, notification(title, content, extrasJson));
    }

    /** A custom (pass-through) message arrives: the receiver's onMessage gets it. */
    public static int customMessage(Context context, String message) {
        CustomMessage customMessage = new CustomMessage();
        customMessage.message = message;
        return deliver(context, TYPE_MESSAGE, customMessage);
    }

    private static NotificationMessage notification(String title, String content, String extrasJson) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = title;
        message.notificationContent = content;
        message.notificationExtras = extrasJson;
        return message;
    }

    /** Registers once (a new registration id, told to the receiver), then runs the vendor plugin checks. */
    private static void start(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString("registration_id", "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString("registration_id", id).apply();
            deliver(context, TYPE_REGISTER, id);
        }
        for (String name : PLUGINS) {
            try {
                JThirdPlatFormInterface plugin = (JThirdPlatFormInterface) Class.forName(name).newInstance();
                plugin.init(context);
                boolean supported = plugin.isSupport(context);
                log(plugin.getRomName() + " supported: " + supported);
                if (supported) {
                    plugin.register(context, null);
                    plugin.getToken(context);
                }
            } catch (Throwable e) {
                log("plugin " + name + " failed: " + e);
            }
        }
    }

    /** 0 when the service runs; 6012 while it is stopped; 6002 (timeout) when init never ran. */
    private static int ready(Context context) {
        return context == null ? ERROR_NOT_READY : isPushStopped(context) ? ERROR_STOPPED : isRunning(context) ? 0 : ERROR_NOT_READY;
    }

    /** Sends to each enabled receiver in the manifest that extends JPushMessageReceiver, on the main thread. */
    static int deliver(Context context, String type, Serializable message) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Intent intent = new Intent(ACTION_RECEIVER_MESSAGE).setPackage(app.getPackageName())
                .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_MESSAGE, message);
        int count = 0;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return 0;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> cls;
                try {
                    cls = Class.forName(receiver.name, false, JPushInterface.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (!receiver.enabled || !JPushMessageReceiver.class.isAssignableFrom(cls)) {
                    continue;
                }
                final JPushMessageReceiver target = (JPushMessageReceiver) cls.newInstance();
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        target.onReceive(app, intent);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    onMain(call);
                }
                count++;
            }
        } catch (Exception e) {
            log("deliver " + type + " failed: " + e);
        }
        return count;
    }

    private static void onMain(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
