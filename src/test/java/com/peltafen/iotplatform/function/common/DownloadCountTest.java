/*
 * Checks that getDownloadFileCount skips finished download records whose file no longer exists in
 * the download folder, and deletes those records. Three records are stored before the page opens,
 * and only one of the two finished ones has a real file.
 */
package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.util.StorageUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadCountTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCountLeavesOutFinishedFilesThatAreGone() throws Exception {
        // Creates the download folder and kept.txt, so only that finished record has its file on
        // disk.
        new File(StorageUtil.downloadDir).mkdirs();
        Files.write(new File(StorageUtil.downloadDir, "kept.txt").toPath(), "kept".getBytes());
        // Status 1 marks the two finished records and status 0 the running one, as the test's name
        // reads them.
        TestApp.downloadRecord("kept.txt", 11, 1);
        TestApp.downloadRecord("gone.txt", 12, 1);
        TestApp.downloadRecord("running.txt", 13, 0);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();

        String count = ((PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface"))
                .getDownloadFileCount();

        // Two are counted: kept.txt, whose file exists, and running.txt; gone.txt is left out.
        assertEquals("2", count);
        // Counting also deletes gone.txt's record, so the lookup by its file id finds nothing.
        assertNull(DownloadFileDao.findByFileId("id-gone.txt"));
    }
}
