package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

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

    private static void record(String name, int downloadId, int status) throws Exception {
        DownloadFileVO vo = new DownloadFileVO();
        vo.setFileId("id-" + name);
        vo.setFileName(name);
        vo.setFileUrl("http://127.0.0.1/files/" + name);
        vo.setDownloadId(downloadId);
        vo.setDownloadStatus(status);
        DownloadFileDao.getDao().create(vo);
    }

    @Test
    public void theCountLeavesOutFinishedFilesThatAreGone() throws Exception {
        new File(StorageUtil.downloadDir).mkdirs();
        Files.write(new File(StorageUtil.downloadDir, "kept.txt").toPath(), "kept".getBytes());
        record("kept.txt", 11, 1);
        record("gone.txt", 12, 1);
        record("running.txt", 13, 0);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();

        String count = ((PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface"))
                .getDownloadFileCount();

        assertEquals("2", count);
        assertNull(DownloadFileDao.findByFileId("id-gone.txt"));
    }
}
