package com.peltafen.iotplatform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.common.UserManager;
import app.config.ServiceConfig;
import app.db.DatabaseHelper;
import app.db.DownloadFileDao;
import app.db.UserStore;
import app.network.repository.ApiClient;
import app.push.PushManager;
import app.util.SharedPrefs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: a fresh API stand-in per test, the app's singletons reset, and waiting for its async work. */
public final class TestApp {

    private TestApp() {
    }

    /**
     * MyApplication as a new process starts it: the app statics an earlier test left (e.g. its
     * SharedPrefs with consent given) are cleared before onCreate. Use with
     * {@code @Config(application = TestApp.NewProcess.class)}.
     */
    public static class NewProcess extends MyApplication {
        @Override
        public void onCreate() {
            resetStatics();
            super.onCreate();
        }
    }

    /** Clears the app statics; call it in @After so that the next test's MyApplication.onCreate starts clean. */
    public static void resetStatics() {
        SharedPrefs.instance = null;
        DatabaseHelper.instance = null;
        UserManager.instance = null;
        PushManager.instance = null;
        ApiClient.instance = null;
        ServiceConfig.token = null;
        ServiceConfig.debugUrl = null;
        sameExternalStorage();
    }

    private static File externalStorage;

    /**
     * One external storage for the whole run, as a device has one (StorageUtil and FileProvider keep
     * the paths they first see), with the app's folder emptied for each test.
     */
    private static void sameExternalStorage() {
        if (externalStorage == null) {
            externalStorage = new File(System.getProperty("java.io.tmpdir"), "external-storage-" + ProcessHandle.current().pid());
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(externalStorage.toPath());
        app.util.StorageUtil.rootDir = externalStorage + "/Fabrikam";
        app.util.StorageUtil.downloadDir = app.util.StorageUtil.rootDir + "/DOWNLOAD";
        app.util.StorageUtil.tempDir = app.util.StorageUtil.rootDir + "/FILETEMP";
        try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(new File(app.util.StorageUtil.rootDir).toPath())) {
            old.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (java.io.IOException e) {
            // nothing there yet
        }
    }

    /** Starts the API stand-in on a free port and points the app's server setting at it. */
    public static ApiServer startServer() {
        resetStatics();
        ApiServer server = ApiServer.start(0);
        ServiceConfig.setDebugUrl(server.baseUrl());
        return server;
    }

    /** Logs the user in at the stand-in and stores the user as LoginActivity does. */
    public static UserVO loginAs(ApiServer server, String username) throws Exception {
        JSONObject answer = post(server, "restApi/login", "username=" + username);
        UserVO user = new UserVO();
        user.setUserName(username);
        user.setToken(answer.getString("token"));
        user.setCorpName(answer.optString("corpName"));
        user.setPhone(answer.optString("phone"));
        user.setRealName(answer.optString("realname"));
        user.setShowFindModule(answer.optString("showFindModule"));
        user.setLogin(true);
        UserStore.getDao().create(user);
        ServiceConfig.setToken(user.getToken());
        return user;
    }

    public static JSONObject post(ApiServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Writes a w x h image (JPEG, or PNG for a .png name) into the device's picture folder, as a camera would; returns its path. */
    public static String image(String name, int w, int h) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Gives the device free space and creates and starts FileDownloader's download service in the app's process, as Android does when the library starts it. */
    public static void startDownloadService() {
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
        // Each message goes to the main looper at once: a batch still queued when Robolectric resets the looper between tests would hold back all later ones.
        com.liulishuo.filedownloader.FileDownloader.disableAvoidDropFrame();
        // As in a new process, the library opens its database for this app (which writes the marker that lets it report a finished file as completed) and reads the marker afresh.
        try {
            java.lang.reflect.Field database = com.liulishuo.filedownloader.download.CustomComponentHolder.class.getDeclaredField("database");
            database.setAccessible(true);
            database.set(com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl(), null);
            java.lang.reflect.Field converted = com.liulishuo.filedownloader.util.FileDownloadUtils.class.getDeclaredField("filenameConverted");
            converted.setAccessible(true);
            converted.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class);
        org.robolectric.Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class, intent)
                .create().startCommand(0, 1);
    }

    /** Pauses the downloads and lets FileDownloader's last messages through the main looper, so that none is left in flight for the next test. */
    public static void stopDownloads() throws InterruptedException {
        com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        app.ui.download.DownloadTaskManager.SingletonHolder.INSTANCE.listeners.clear();
    }

    /**
     * Waits until a paused download's thread has taken the pause, as a user's next tap comes later:
     * the bytes so far, as the app reads them, stay still for longer than the stand-in's 100 ms pace.
     * A task started before that would be paused again by the old thread's late "paused" message.
     */
    public static void awaitPauseTaken(int downloadId) throws InterruptedException {
        long[] seen = {-1, 0};
        await(() -> {
            long soFar = app.ui.download.DownloadTaskManager.SingletonHolder.INSTANCE.getSoFarBytes(downloadId);
            if (soFar != seen[0]) {
                seen[0] = soFar;
                seen[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - seen[1] > 300;
        });
    }

    /** Runs the main looper while background work goes on, until the condition holds (30 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** The shown text view with this text in the activity's window (a tip and its action are drawn there). */
    public static TextView shown(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Stores a download record of a file under the stand-in's files/. */
    public static void downloadRecord(String name, int downloadId, int status) throws Exception {
        DownloadFileVO vo = new DownloadFileVO();
        vo.setFileId("id-" + name);
        vo.setFileName(name);
        vo.setFileUrl("http://127.0.0.1/files/" + name);
        vo.setDownloadId(downloadId);
        vo.setDownloadStatus(status);
        DownloadFileDao.getDao().create(vo);
    }
}
