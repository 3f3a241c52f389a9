/*
 * Follows one file download from the page's JavaScript bridge, through the download manager
 * screen, to the completion dialog. setUp starts the server, logs in, starts the download service
 * and grants storage permissions. tearDown stops downloads before it stops the server. The test
 * starts a download, opens the manager while the file is still pending, and waits until the
 * database and the lists show it as done. It then drives the dialog's open and dismiss buttons.
 */
package com.peltafen.iotplatform.function.downloadmanager;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.ui.download.DownloadListFragment;
import app.db.DownloadFileDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadCompletionTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        TestApp.startDownloadService();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stopDownloads();
        server.stop();
    }

    /** The next started screen of this class, skipping others. */
    private static Intent started(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes intents off the started-activity queue, so screens passed over are
        // consumed and a later call sees only newer starts; intents without a component never
        // match, and an empty queue gives null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aFinishedDownloadMovesToCompletedAndTheDialogOffersToOpenIt() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        PeltafenJSInterface bridge = (PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
        String url = server.baseUrl() + "files/shift-log.txt";
        // The arguments are the file URL, the name shown to the user and the MIME type, which
        // later reappears on the viewer intent.
        bridge.downloadFile(url, "shift-log.txt", "text/plain");
        // Idling runs the main-thread work queued by the bridge call before the manager is opened.
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in sends this file in about 5 s: it is still pending when the manager opens
        bridge.navigateToAppPage("/my/download");
        // The manager is built from the intent the bridge actually started, so it receives the
        // extras the app sends.
        DownloadManageMainActivity manager = Robolectric.buildActivity(DownloadManageMainActivity.class,
                started(DownloadManageMainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pager item 0 holds the pending list and item 1 the completed list.
        RecyclerView pending = manager.pagerAdapter.getItem(0).getView().findViewById(R.id.recycler_view);
        DownloadListFragment completed = (DownloadListFragment) manager.pagerAdapter.getItem(1);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals(0, completed.listAdapter.items.size());
        // Measuring and laying out at 720x1280 gives the list real bounds, so its rows can be
        // placed when the adapter changes later.
        pending.measure(0, 0);
        pending.layout(0, 0, 720, 1280);

        // Waits until the record stored under the URL reaches status 1, then until the completed
        // list has picked it up; the pending list must then be empty.
        TestApp.await(() -> DownloadFileDao.findByFileId(url).getDownloadStatus() == 1);
        TestApp.await(() -> completed.listAdapter.items.size() == 1);
        assertEquals(0, pending.getAdapter().getItemCount());

        // The flag check requires the dialog intent to carry FLAG_ACTIVITY_NEW_TASK, which Android
        // needs for an activity start made from a non-activity context.
        Intent prompt = started(DownloadCompletedDialog.class);
        assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        DownloadCompletedDialog dialog = Robolectric.buildActivity(DownloadCompletedDialog.class, prompt).setup().get();
        assertEquals("文件《shift-log.txt》下载成功，是否打开？", dialog.binding.messageText.getText().toString());
        dialog.binding.openButton.performClick();
        // Open must start an ACTION_VIEW intent typed with the MIME type given to downloadFile,
        // and the dialog must finish itself.
        Intent viewer = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("text/plain", viewer.getType());
        assertTrue(dialog.isFinishing());

        // A second dialog built from the same intent checks that dismiss finishes it without
        // starting any other screen.
        DownloadCompletedDialog again = Robolectric.buildActivity(DownloadCompletedDialog.class, prompt).setup().get();
        again.binding.dismissButton.performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
