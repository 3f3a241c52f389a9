/*
 * Covers how the download manager screen starts. When it is reached through the page bridge with
 * storage already granted, it shows its two tabs and stays open. When it is built directly and its
 * permission request is answered with denials, it closes with a toast. Each test gets its own
 * server and demo login.
 */
package com.peltafen.iotplatform.function.downloadmanager;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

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
    public void thePageOpensTheManagerWithItsTwoTabs() {
        // Storage is granted up front only in this test; the second test leaves it ungranted to
        // drive the refusal path.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();

        ((PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface"))
                .navigateToAppPage("/my/download");

        // The navigateToAppPage call with "/my/download" must have started the manager, so the
        // next started intent of the page is read here.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadManageMainActivity.class.getName(), next.getComponent().getClassName());
        // Building the manager from that same intent gives it whatever extras the bridge attached.
        DownloadManageMainActivity manager = Robolectric.buildActivity(DownloadManageMainActivity.class, next).setup().get();
        TabLayout tabs = manager.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        // Tab texts are checked by position, so tab order is part of the contract.
        assertEquals("下载中", tabs.getTabAt(0).getText());
        assertEquals("已完成", tabs.getTabAt(1).getText());
        // A manager that is not finishing shows the held permissions let it stay.
        assertFalse(manager.isFinishing());
    }

    @Test
    public void refusedStorageClosesTheManagerWithAHint() {
        DownloadManageMainActivity manager = Robolectric.buildActivity(DownloadManageMainActivity.class).setup().get();

        // Replays the request the manager made while starting, answering with two DENIED results,
        // one for each of the two storage permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(manager).getLastRequestedPermission();
        manager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling runs pending main-thread work before the toast and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请进入系统->应用授予[读写手机文件存储]权限", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isFinishing());
    }
}
