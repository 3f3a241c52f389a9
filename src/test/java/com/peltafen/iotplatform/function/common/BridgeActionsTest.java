package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.R;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.ui.action.WebFragment;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeActionsTest {
    private ApiServer server;
    private UserVO user;

    @Before
    public void setUp() throws Exception {
        this.server = TestApp.startServer();
        this.user = TestApp.loginAs(this.server, "demo");
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void pageActionsClearOpenOfferABrowserAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)app, (String)"restApi/my/index.html")).setup().get();
        PeltafenJSInterface bridge = (PeltafenJSInterface)Shadows.shadowOf((WebView)page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
        ShadowActivity shadow = Shadows.shadowOf((Activity)page);
        File cached = new File(page.getCacheDir(), "page.html");
        new FileOutputStream(cached).close();
        bridge.clearCache();
        Assert.assertFalse(cached.exists());
        Assert.assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        bridge.navigateTo("{\"url\":\"pages/device/DEV-0002\",\"withTitleBar\":false}");
        Intent opened = shadow.getNextStartedActivity();
        Assert.assertEquals((this.server.baseUrl() + "pages/device/DEV-0002"), opened.getStringExtra("PARAM_1"));
        Assert.assertFalse(opened.getBooleanExtra("PARAM_4", true));
        Assert.assertTrue(opened.getBooleanExtra("PARAM_5", false));
        bridge.navigateTo("{url:");
        Assert.assertEquals("出错了：{url:", ShadowToast.getTextOfLatestToast());
        Assert.assertNull(shadow.getNextStartedActivity());
        bridge.navigateToAppPage("/my/download");
        Assert.assertEquals(DownloadManageMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        String file = this.server.baseUrl() + "files/device-manual.txt";
        bridge.downLoadFile(file);
        Assert.assertEquals("请下载浏览器", ShadowToast.getTextOfLatestToast());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        Shadows.shadowOf((PackageManager)app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter("android.intent.action.VIEW");
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addDataScheme("http");
        Shadows.shadowOf((PackageManager)app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        bridge.downLoadFile(file);
        Intent chooser = shadow.getNextStartedActivity();
        Assert.assertEquals("android.intent.action.CHOOSER", chooser.getAction());
        Assert.assertEquals(Uri.parse((String)file), ((Intent)chooser.getParcelableExtra("android.intent.extra.INTENT")).getData());
        bridge.logout();
        Assert.assertNull(shadow.getNextStartedActivity());
        bridge.closePage();
        Assert.assertTrue(page.isFinishing());
    }

    @Test
    public void logoutInATabEndsTheSessionAndShowsLogin() throws Exception {
        HomePageActivity home = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.binding.bottomNav.findViewById(R.id.nav_my).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        WebFragment tab = (WebFragment)home.fragments.get(3);
        PeltafenJSInterface bridge = (PeltafenJSInterface)Shadows.shadowOf((WebView)tab.binding.webView).getJavascriptInterface("PeltafenJSInterface");
        bridge.logout();
        TestApp.await(() -> ((HomePageActivity)home).isFinishing());
        Assert.assertEquals(LoginActivity.class.getName(), Shadows.shadowOf((Activity)home).getNextStartedActivity().getComponent().getClassName());
        Assert.assertEquals("700", TestApp.post(this.server, "restApi/test", "token=" + this.user.getToken()).getString("code"));
    }
}
