package com.peltafen.iotplatform.function.common;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;
import app.ui.action.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeActionsTest {

    private ApiServer server;
    private UserVO user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = TestApp.loginAs(server, "demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageActionsClearOpenOfferABrowserAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "restApi/my/index.html")).setup().get();
        PeltafenJSInterface bridge = (PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
        ShadowActivity shadow = shadowOf(page);
        // An empty file in the cache directory serves as a marker that clearCache must remove.
        File cached = new File(page.getCacheDir(), "page.html");
        new FileOutputStream(cached).close();
        bridge.clearCache();
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        bridge.navigateTo("{\"url\":\"pages/device/DEV-0002\",\"withTitleBar\":false}");
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(server.baseUrl() + "pages/device/DEV-0002", opened.getStringExtra("PARAM_1"));
        assertFalse(opened.getBooleanExtra("PARAM_4", true));
        assertTrue(opened.getBooleanExtra("PARAM_5", false));
        // Malformed JSON: the toast echoes the raw argument, and the null next activity shows
        // nothing was opened.
        bridge.navigateTo("{url:");
        assertEquals("出错了：{url:", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        bridge.navigateToAppPage("/my/download");
        assertEquals(DownloadManageMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        String file = server.baseUrl() + "files/device-manual.txt";
        // No activity yet handles an http VIEW intent, so the bridge only shows a toast.
        bridge.downLoadFile(file);
        assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());
        // A made-up activity with a VIEW/DEFAULT/http filter lets the intent resolve; the next
        // call then starts a chooser wrapping a VIEW intent for the file's Uri.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        bridge.downLoadFile(file);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse(file), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        // In a standalone page, logout starts no activity; the tab case is covered by the second
        // test.
        bridge.logout();
        assertNull(shadow.getNextStartedActivity());
        bridge.closePage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void logoutInATabEndsTheSessionAndShowsLogin() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.binding.bottomNav.findViewById(R.id.nav_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the nav_my click and a looper pass, the test takes fragment index 3 as that tab's
        // WebFragment.
        WebFragment tab = (WebFragment) home.fragments.get(3);
        PeltafenJSInterface bridge = (PeltafenJSInterface) shadowOf(tab.binding.webView).getJavascriptInterface("PeltafenJSInterface");
        bridge.logout();
        // await keeps running the main looper, for up to 30 s, until logout's work has finished
        // the home activity.
        TestApp.await(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("700", TestApp.post(server, "restApi/test", "token=" + user.getToken()).getString("code"));
    }
}
