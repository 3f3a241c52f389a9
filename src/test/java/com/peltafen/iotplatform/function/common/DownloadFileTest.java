/*
 * Exercises the page's download bridge end to end under Robolectric. Before each test, setUp
 * starts a local API server, logs in, starts the download service and opens the my page, then
 * takes the JavaScript bridge from its WebView. Results are checked in three places: tips shown in
 * the activity, rows looked up by file URL through DownloadFileDao, and bytes on disk under
 * StorageUtil.downloadDir, compared with what the server serves. The second test first records a
 * row for each of three URLs, so that later calls with the same URL take the open, error or
 * restart branch instead of starting a new download.
 */
package com.peltafen.iotplatform.function.common;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.ui.download.DownloadTaskManager;
import app.util.StorageUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileTest {

    private ApiServer server;
    private WebViewActivity activity;
    private PeltafenJSInterface bridge;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        TestApp.startDownloadService();
        // Storage permissions are granted before the page is built, so every bridge call below
        // runs with storage access already in place.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        // The bridge is the object the activity registered on its WebView under this interface
        // name, and tests call it directly as page JavaScript would.
        bridge = (PeltafenJSInterface) shadowOf(activity.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
    }

    @After
    public void tearDown() throws Exception {
        // Downloads are stopped before the server, so no transfer is left running against a closed
        // server.
        TestApp.stopDownloads();
        server.stop();
    }

    /**
     * Builds the address a named file is served at, e.g. baseUrl + "files/" + "shift-log.txt", and
     * the same string is the key that rows are found by.
     */
    private String url(String key) {
        return server.baseUrl() + "files/" + key;
    }

    /**
     * Fetches the served bytes directly, giving the expected content to compare each downloaded
     * file with.
     */
    private byte[] served(String key) throws Exception {
        try (InputStream in = new URL(url(key)).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Asks FileDownloader for a task's status by its id and target path, and the failure case
     * waits for -1, the library's error status.
     */
    private static int status(DownloadFileVO row) {
        return FileDownloader.getImpl().getStatus(row.getDownloadId(), row.getPath());
    }

    @Test
    public void aPageDownloadGetsAFreeNameARowATipAndTheFile() throws Exception {
        // An existing file that already holds the requested name forces the download to pick a
        // free one.
        File taken = new File(StorageUtil.downloadDir, "device-manual.txt");
        taken.getParentFile().mkdirs();
        Files.write(taken.toPath(), "older".getBytes());

        bridge.downloadFile(url("device-manual.txt"), "device-manual.txt", "text/plain; charset=UTF-8");

        assertNotNull(TestApp.shown(activity, "成功加入下载任务"));
        DownloadFileVO row = DownloadFileDao.findByFileId(url("device-manual.txt"));
        // With device-manual.txt taken, the row records device-manual-1.txt while its URL stays
        // the requested one.
        assertEquals("device-manual-1.txt", row.getFileName());
        assertEquals(url("device-manual.txt"), row.getFileUrl());
        // Status 1 is awaited before the bytes are compared, and the old file must still read
        // "older", so nothing was overwritten.
        TestApp.await(() -> DownloadFileDao.findByFileId(url("device-manual.txt")).getDownloadStatus() == 1);
        assertArrayEquals(served("device-manual.txt"), Files.readAllBytes(new File(StorageUtil.downloadDir, "device-manual-1.txt").toPath()));
        assertEquals("older", new String(Files.readAllBytes(taken.toPath())));

        // Clicking the tip's button starts the download manager, and because
        // getNextStartedActivity pops one intent per call, the loop skips any other started
        // activities until it finds that one or runs out.
        TestApp.shown(activity, "查看进度").performClick();
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !DownloadManageMainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    @Test
    public void aRecordedFileIsOpenedWhenDoneRestartedWhenPausedAndReportedWhenFailed() throws Exception {
        // Three URLs are first put in three states: daily-report.csv fully downloaded,
        // shift-log.txt paused once some bytes have arrived, and no-such-file.txt failed.
        bridge.downloadFile(url("daily-report.csv"), "daily-report.csv", "text/csv");
        TestApp.await(() -> DownloadFileDao.findByFileId(url("daily-report.csv")).getDownloadStatus() == 1);
        bridge.downloadFile(url("shift-log.txt"), "shift-log.txt", "text/plain");
        TestApp.await(() -> DownloadTaskManager.SingletonHolder.INSTANCE
                .getSoFarBytes(DownloadFileDao.findByFileId(url("shift-log.txt")).getDownloadId()) > 0);
        FileDownloader.getImpl().pause(DownloadFileDao.findByFileId(url("shift-log.txt")).getDownloadId());
        bridge.downloadFile(url("no-such-file.txt"), "no-such-file.txt", "text/plain");
        TestApp.await(() -> status(DownloadFileDao.findByFileId(url("no-such-file.txt"))) == -1);

        // Asking again for a downloaded file opens it instead, and the viewer intent carries a CSV
        // type that differs from the text/csv passed in, plus a content URI from the app's file
        // provider rather than a file path.
        bridge.downloadFile(url("daily-report.csv"), "daily-report.csv", "text/csv");
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer;
        do {
            viewer = shadowOf(activity).getNextStartedActivity();
        } while (viewer != null && !Intent.ACTION_VIEW.equals(viewer.getAction()));
        assertEquals("text/comma-separated-values", viewer.getType());
        assertEquals("content://com.peltafen.iotplatform.fileProvider/external/Fabrikam/DOWNLOAD/daily-report.csv", viewer.getData().toString());

        // A failed record shows an error tip together with a button for looking into the problem.
        bridge.downloadFile(url("no-such-file.txt"), "no-such-file.txt", "text/plain");
        assertNotNull(TestApp.shown(activity, "文件下载出错"));
        assertNotNull(TestApp.shown(activity, "查看问题"));

        // A paused record restarts; the first wait ends on completion or on more than 80000 bytes
        // received, and the second requires completion before the bytes are compared.
        bridge.downloadFile(url("shift-log.txt"), "shift-log.txt", "text/plain");
        assertNotNull(TestApp.shown(activity, "重新下载中..."));
        TestApp.await(() -> DownloadFileDao.findByFileId(url("shift-log.txt")).getDownloadStatus() == 1 || DownloadTaskManager
                .SingletonHolder.INSTANCE.getSoFarBytes(DownloadFileDao.findByFileId(url("shift-log.txt")).getDownloadId()) > 80000);
        TestApp.await(() -> DownloadFileDao.findByFileId(url("shift-log.txt")).getDownloadStatus() == 1);
        assertArrayEquals(served("shift-log.txt"), Files.readAllBytes(new File(StorageUtil.downloadDir, "shift-log.txt").toPath()));
        // Three rows after six calls shows that repeat requests reuse the row kept for their URL.
        assertEquals(3, DownloadFileDao.queryAll().size());
    }
}
