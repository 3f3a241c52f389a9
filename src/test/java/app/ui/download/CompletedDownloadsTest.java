/*
 * Checks the completed-downloads tab of the download manager: a tap opens the file in a viewer and
 * a confirmed long press deletes its database record and its file. The test writes a small PDF
 * into the download directory, adds two download records that differ only in status, builds the
 * manager activity and lays out the second pager page's list by hand. Only one record is listed,
 * at adapter position 1. After deletion the list is empty and the empty view shows.
 */
package app.ui.download;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;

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
import java.nio.file.Files;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.util.StorageUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompletedDownloadsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCompletedFileOpensOnATapAndALongPressDeletesRowAndFile() throws Exception {
        File file = new File(StorageUtil.downloadDir, "daily-report.pdf");
        file.getParentFile().mkdirs();
        // A few bytes are enough; the file only has to exist so its deletion can be checked.
        Files.write(file.toPath(), "%PDF-1.4".getBytes());
        // The two records differ only in the last argument, and only this one appears in the
        // completed list.
        TestApp.downloadRecord("daily-report.pdf", 21, 1);
        TestApp.downloadRecord("still-running.txt", 22, 0);
        DownloadManageMainActivity manager = Robolectric.buildActivity(DownloadManageMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 of the pager holds the completed list.
        DownloadListFragment completed = (DownloadListFragment) manager.pagerAdapter.getItem(1);
        RecyclerView list = completed.getView().findViewById(R.id.recycler_view);
        // No real window lays the list out, so measuring and laying it out here creates the view
        // holders looked up below.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(1, completed.listAdapter.items.size());
        // Position 1 while items holds one entry: the adapter shows one position before its items.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("daily-report.pdf", ((TextView) row.findViewById(R.id.file_name)).getText().toString());

        row.performClick();
        Intent viewer = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The file is shared through the app's FileProvider, so the data is a content URI rather
        // than a file path.
        assertEquals("content://com.peltafen.iotplatform.fileProvider/external/Fabrikam/DOWNLOAD/daily-report.pdf", viewer.getData().toString());

        row.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要删除下载的文件", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming with the positive button starts the delete; the looper idle below lets it
        // finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadFileDao.findByFileId("id-daily-report.pdf"));
        assertFalse(file.exists());
        // The adapter drops the row and shows the empty view once no items remain.
        assertEquals(0, completed.listAdapter.items.size());
        assertEquals(View.VISIBLE, completed.binding.emptyView.getVisibility());
    }
}
