/*
 * Tests a file download started from a web page screen. The screen's JavaScript bridge is taken
 * from its WebView, and a storage-permission action runs with it, which either asks for storage
 * permission or queues the download. The test first denies permission and expects a toast and no
 * download row. It then grants permission while the target name is already taken, and expects the
 * server's bytes saved under a free name and a completion screen. Finally it expects a repeat
 * request to open the saved file in a viewer. The download manager's listeners are cleared after
 * each test because it is held in a static instance.
 */
package app.webview;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.downloadmanager.DownloadCompletedDialog;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.download.DownloadTaskManager;
import app.util.FileUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The other version's page download (StoragePermissionAction -> DownloadFileAction) in a web page screen. */
@RunWith(RobolectricTestRunner.class)
public class PageDownloadTest {

    private ApiServer server;
    private WebViewActivity activity;
    private PeltafenJSInterface bridge;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        TestApp.startDownloadService();
        activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        // The bridge is the object the screen registered on its WebView under that interface name,
        // so calling it here is the same as the page calling it.
        bridge = (PeltafenJSInterface) shadowOf(activity.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
    }

    @After
    public void tearDown() {
        DownloadTaskManager.InstanceHolder.INSTANCE.listeners.clear();
        server.stop();
    }

    /**
     * Runs the permission action as the page would, then drains the main looper so the permission
     * request or the queued download's UI work has happened before the test checks. The URL serves
     * as the file id, which is the key the download row is looked up by.
     */
    private void download(String fileId, String name, String url) throws Exception {
        new StoragePermissionAction(bridge, fileId, name, url).accept(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageFileIsDownloadedUnderAFreeNameAndOpenedWhenAskedAgain() throws Exception {
        String url = server.baseUrl() + "files/device-manual.txt";
        download(url, "device-manual.txt", url);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Answers the last permission request with both storage permissions denied. This must end
        // in the toast asking the user to grant file access in system settings, with no download
        // row created.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请进入系统->应用进行[读写文件]授权", ShadowToast.getTextOfLatestToast());
        assertNull(DownloadFileDao.findByFileId(url));

        // Permission is now granted and a file of the same name already sits in the download
        // directory, so the second run has to choose another name.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(storage);
        File taken = new File(FileUtils.DOWNLOAD_DIR, "device-manual.txt");
        taken.getParentFile().mkdirs();
        Files.write(taken.toPath(), "older".getBytes());
        download(url, "device-manual.txt", url);

        assertNotNull(TestApp.shown(activity, "成功加入下载任务"));
        // Waits until the row's status reaches 1 before reading it.
        TestApp.await(() -> DownloadFileDao.findByFileId(url).getDownloadStatus() == 1);
        DownloadFileVO row = DownloadFileDao.findByFileId(url);
        // The existing file pushes the name to device-manual-1.txt, with the -1 placed before the
        // extension.
        assertEquals("device-manual-1.txt", row.getFileName());
        try (InputStream in = new URL(url).openStream()) {
            // The saved file must match the server's bytes exactly.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(row.getPath()).toPath()));
        }
        // Each call to getNextStartedActivity takes one started intent, so earlier ones are
        // consumed until the completion dialog's activity appears.
        TestApp.await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && DownloadCompletedDialog.class.getName().equals(started.getComponent().getClassName());
        });

        // A third request for a file that is already downloaded starts an ACTION_VIEW intent on a
        // content URI for the saved file instead of downloading again.
        download(url, "device-manual.txt", url);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://com.peltafen.iotplatform.fileProvider/external/Fabrikam/DOWNLOAD/device-manual-1.txt", viewer.getData().toString());
    }
}
