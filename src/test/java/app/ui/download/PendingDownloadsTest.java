/*
 * Checks the pending-downloads tab. Downloads started from a web page through its JavaScript
 * bridge show their progress, and the row button pauses and resumes them until the file is
 * complete; a long press deletes task, file and row. setUp logs in, starts the download service,
 * grants storage permissions and opens the web page whose bridge the helpers use, and tearDown
 * stops downloads before the server. pausedDownload starts a download and pauses it once bytes
 * have arrived, so the manager that pendingList opens later still finds it pending. row lays the
 * list out again before each lookup so the holder matches the adapter's current state.
 */
package app.ui.download;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.download.ui.DownloadTaskAdapter.TaskViewHolder;
import app.util.StorageUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PendingDownloadsTest {

    private ApiServer server;
    /**
     * The page's JavaScript bridge, used to start downloads and to open the manager as the page
     * would.
     */
    private PeltafenJSInterface bridge;
    private WebViewActivity page;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        TestApp.startDownloadService();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        bridge = (PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
    }

    @After
    public void tearDown() throws Exception {
        // Transfers are stopped first, as they read from the server that is stopped next.
        TestApp.stopDownloads();
        server.stop();
    }

    private String url(String key) {
        return server.baseUrl() + "files/" + key;
    }

    /** Opens the download manager as the page does and returns its pending list. */
    private RecyclerView pendingList() {
        // The bridge starts the manager activity; its intent is replayed into a real activity.
        bridge.navigateToAppPage("/my/download");
        DownloadManageMainActivity manager = Robolectric.buildActivity(DownloadManageMainActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 of the pager holds the pending list.
        return manager.pagerAdapter.getItem(0).getView().findViewById(R.id.recycler_view);
    }

    private static TaskViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Null when no row sits at that position, which the resume wait below accepts.
        return (TaskViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** A download from the page, paused once it runs, so that it is still pending when the manager opens. */
    private void pausedDownload(String key) throws Exception {
        bridge.downloadFile(url(key), key, "text/plain");
        shadowOf(Looper.getMainLooper()).idle();
        // The record is looked up by the download URL, which serves as its file id.
        DownloadFileVO row = DownloadFileDao.findByFileId(url(key));
        // Waits for some bytes, so the pause hits a running task rather than one not yet started.
        TestApp.await(() -> DownloadTaskManager.SingletonHolder.INSTANCE.getSoFarBytes(row.getDownloadId()) > 0);
        FileDownloader.getImpl().pause(row.getDownloadId());
        // -2 is the downloader library's paused status.
        TestApp.await(() -> FileDownloader.getImpl().getStatus(row.getDownloadId(), row.getPath()) == -2);
        TestApp.awaitPauseTaken(row.getDownloadId());
    }

    @Test
    public void aRunningDownloadShowsItsProgressAndItsButtonPausesAndResumesIt() throws Exception {
        pausedDownload("shift-log.txt");
        RecyclerView list = pendingList();
        // A paused task's button offers to start it again.
        assertEquals("开始", row(list, 0).actionButton.getText().toString());
        row(list, 0).actionButton.performClick();
        // While the resumed task runs, the status shows the downloading text with a whole
        // percentage.
        TestApp.await(() -> row(list, 0).statusView.getText().toString().matches("下载中\\(\\d+%\\)\\.\\.\\."));
        TaskViewHolder row = row(list, 0);
        assertEquals("shift-log.txt", row.nameView.getText().toString());
        assertEquals("160K", row.sizeView.getText().toString());
        // The icon follows the file extension: txt here, zip for the older row in the next test.
        assertEquals(R.drawable.fm_ic_format_txt, shadowOf(row.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("暂停", row.actionButton.getText().toString());

        row.actionButton.performClick();
        TestApp.await(() -> "已暂停".contentEquals(row(list, 0).statusView.getText()));
        assertEquals("开始", row(list, 0).actionButton.getText().toString());
        int paused = row(list, 0).progressBar.getProgress();
        // Paused midway, so progress lies strictly between 0 and 100.
        assertTrue(paused > 0 && paused < 100);
        TestApp.awaitPauseTaken(row.downloadId);

        row(list, 0).actionButton.performClick();
        // The row may leave the list before its progress is seen past half way, so either case
        // ends the wait.
        TestApp.await(() -> row(list, 0) == null || row(list, 0).progressBar.getProgress() > 50);
        // A finished task leaves the pending list entirely.
        TestApp.await(() -> list.getAdapter().getItemCount() == 0);
        // The saved file must match the served bytes exactly, so pausing and resuming lost or
        // repeated nothing.
        try (InputStream in = new URL(url("shift-log.txt")).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(StorageUtil.downloadDir, "shift-log.txt").toPath()));
        }
    }

    @Test
    public void pendingRowsComeNewestFirstAndALongPressDeletesTaskFileAndRow() throws Exception {
        // A record written straight to the database with pending status and never started; it is
        // added before the live download.
        DownloadFileVO older = new DownloadFileVO();
        older.setFileId("older");
        older.setFileName("older.zip");
        older.setFileUrl(url("older.zip"));
        older.setDownloadId(7);
        older.setDownloadStatus(0);
        DownloadFileDao.getDao().create(older);
        pausedDownload("shift-log.txt");
        RecyclerView list = pendingList();
        // Newest first: the live download sits at position 0, this older record at 1.
        assertEquals("older.zip", row(list, 1).nameView.getText().toString());
        assertEquals(R.drawable.fm_ic_format_zip, shadowOf(row(list, 1).iconView.getDrawable()).getCreatedFromResId());
        // The download's target file, checked at the end together with its .temp partial file.
        File target = new File(StorageUtil.downloadDir, "shift-log.txt");

        // Long press on the live download's row, at position 0.
        row(list, 0).itemView.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除下载任务？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadFileDao.findByFileId(url("shift-log.txt")));
        // Only the older row remains and moves up to position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("older.zip", row(list, 0).nameView.getText().toString());
        // Half a second of waiting, as the task's files may be removed after the row is already
        // gone.
        Thread.sleep(500);
        // Neither the finished name nor the partial .temp file may remain.
        assertFalse(target.exists() || new File(target.getPath() + ".temp").exists());
    }
}
