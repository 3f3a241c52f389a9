// Stand-in for JPush/JCore's cn.jpush.android.helper.JCoreHelper (JPush SDK is not served).
package cn.jpush.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class JCoreHelper {

    /** SDK versions the stand-in reports, as JCore gives them (digits joined: 2.3.8 -> 238, 4.8.5 -> 485). */
    private static final int JCORE_VERSION = 238;
    private static final int JPUSH_VERSION = 485;

    private static ExecutorService executor;

    /** The JPush AppKey from the manifest meta-data JPUSH_APPKEY, or null. */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            return meta == null ? null : meta.getString("JPUSH_APPKEY");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fixed in this stub, and so is the next method's value; the real JCore reports the version of
     * the SDK built into the app.
     */
    public static int getJCoreSDKVersionInt() {
        return JCORE_VERSION;
    }

    public static int getJPushSDKVersionInt() {
        return JPUSH_VERSION;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs the task on JCore's single worker thread. */
    public static synchronized void futureExecutor(Context context, Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "JCore-worker");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        executor.execute(task);
    }
}
