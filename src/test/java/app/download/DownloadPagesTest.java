/*
 * Exercises the pending-download and completed-download fragments in a bare FragmentActivity, with
 * downloads served by a test ApiServer and started through the DownloadTaskManager singleton.
 * started() first writes a record through DownloadFileDao and then starts its task, so each page
 * finds both the record and the running work. The tests read rows through RecyclerView view
 * holders laid out by hand and poll background progress with TestApp.await. Confirmation dialogs
 * are answered with their positive button, and outcomes are checked in the DAO, the page adapters,
 * the files on disk and the intents started. tearDown clears the manager's listeners so that this
 * test's fragments are not left registered on the shared instance.
 */
package app.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.downloadmanager.DownloadCompletedDialog;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.download.adapter.DownloadTaskAdapter.TaskViewHolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The other version's download screens (the pending and the completed list), shown in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPagesTest {

    private ApiServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.startDownloadService();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup() creates its window, so the fragments
        // inflate their views with it.
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
    }

    @After
    public void tearDown() {
        DownloadTaskManager.InstanceHolder.INSTANCE.listeners.clear();
        server.stop();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow attaches the fragment synchronously, so getView() is ready on return; idling
        // then runs whatever the fragment posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /** The page's list, laid out so that its rows exist. */
    private static RecyclerView list(Fragment fragment) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = find(fragment.getView(), RecyclerView.class);
        // Measuring and laying out the list by hand binds its visible rows, so
        // findViewHolderForAdapterPosition has holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Depth-first walk that returns the first view of the given type, counting the root itself, or
     * null when none matches.
     */
    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same walk, but it matches a TextView by its exact text; contentEquals compares against any
     * CharSequence the view holds, including a styled one.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TaskViewHolder row(Fragment pending) {
        // Each call lays the list out again, so polling conditions see the row as most recently
        // bound.
        return (TaskViewHolder) list(pending).findViewHolderForAdapterPosition(0);
    }

    private String url(String key) {
        return server.baseUrl() + "files/" + key;
    }

    /** A record as the page's download action leaves it, with its task started through the manager. */
    private DownloadFileVO started(String key) throws Exception {
        DownloadFileVO record = new DownloadFileVO();
        record.setFileId(url(key));
        record.setFileName(key);
        record.setFileUrl(url(key));
        // The record must exist before the manager starts, because the pages and the completion
        // handling look it up by the same URL used as its file id.
        DownloadFileDao.getDao().create(record);
        DownloadTaskManager.InstanceHolder.INSTANCE.startDownload(url(key), key, url(key));
        // Read back from the DAO so the caller sees the fields filled in when the task started,
        // such as the path and download id used later.
        return DownloadFileDao.findByFileId(url(key));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aPendingRowShowsProgressPausesResumesAndMovesToTheCompletedList() throws Exception {
        CompletedDownloadFragment completed = show(new CompletedDownloadFragment());
        // The completed page starts empty, with its empty-list label visible.
        assertEquals(View.VISIBLE, text(completed.getView(), "暂无文件").getVisibility());
        DownloadFileVO record = started("shift-log.txt");
        DownloadTaskFragment pending = show(new DownloadTaskFragment());
        assertEquals("shift-log.txt", row(pending).nameView.getText().toString());

        TestApp.await(() -> row(pending).statusView.getText().toString().startsWith("下载中("));
        assertEquals("暂停", row(pending).actionButton.getText().toString());
        // The same button toggles: it pauses a running task and restarts a paused one, changing
        // its label accordingly.
        row(pending).actionButton.performClick();
        TestApp.await(() -> "已暂停".contentEquals(row(pending).statusView.getText()));
        assertEquals("开始", row(pending).actionButton.getText().toString());

        row(pending).actionButton.performClick();
        // Restarting lets the download finish, which removes it from the pending adapter and adds
        // it to the completed adapter's items.
        TestApp.await(() -> pending.taskAdapter.getItemCount() == 0 && completed.completedAdapter.items.size() == 1);
        assertEquals(View.GONE, text(completed.getView(), "暂无文件").getVisibility());
        // The saved file must match, byte for byte, what the server serves at the same URL.
        try (InputStream in = new URL(url("shift-log.txt")).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(record.getPath()).toPath()));
        }
        // Completion also starts DownloadCompletedDialog as an activity, passing the record's
        // download id as "PARAM_1".
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadCompletedDialog.class.getName(), prompt.getComponent().getClassName());
        assertEquals(record.getDownloadId(), prompt.getIntExtra("PARAM_1", 0));
    }

    @Test
    public void aPendingTaskIsDeletedWithItsFilesAfterConfirming() throws Exception {
        DownloadFileVO record = started("shift-log.txt");
        DownloadTaskFragment pending = show(new DownloadTaskFragment());
        TestApp.await(() -> row(pending).statusView.getText().toString().startsWith("下载中("));

        // A long press on the row asks for confirmation before anything is deleted.
        row(pending).itemView.performLongClick();
        confirm();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadFileDao.findByFileId(url("shift-log.txt")));
        assertEquals(0, pending.taskAdapter.getItemCount());
        assertFalse(new File(record.getPath()).exists());
        // Deleted mid-download, so both the final path and its ".temp" partner must be gone.
        assertFalse(new File(record.getPath() + ".temp").exists());
    }

    @Test
    public void aCompletedFileOpensOnTapAndIsDeletedAfterConfirming() throws Exception {
        DownloadFileVO record = started("daily-report.csv");
        // Waits until the record's status reaches 1 before the page is built, so the record is
        // already in the page's list.
        TestApp.await(() -> DownloadFileDao.findByFileId(url("daily-report.csv")).getDownloadStatus() == 1);
        CompletedDownloadFragment completed = show(new CompletedDownloadFragment());
        // position 0 is the list's header
        View item = list(completed).findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(text(item, "daily-report.csv"));

        item.performClick();
        // A tap starts an ACTION_VIEW intent through the host activity, carrying a content URI
        // from the app's file provider rather than a raw file path.
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.peltafen.iotplatform.fileProvider/external/Fabrikam/DOWNLOAD/daily-report.csv", viewer.getData().toString());

        item.performLongClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion empties the completed adapter and removes both the file and its database
        // record.
        assertEquals(0, completed.completedAdapter.items.size());
        assertFalse(new File(record.getPath()).exists());
        assertNull(DownloadFileDao.findByFileId(url("daily-report.csv")));
    }
}
