package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.R;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.common.UserManager;
import app.ui.action.WebFragment;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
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

@RunWith(RobolectricTestRunner.class)
public class LoadErrorTest {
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

    private static void fail(WebView webView) {
        String url = Shadows.shadowOf((WebView)webView).getLastLoadedUrl();
        Shadows.shadowOf((WebView)webView).getWebViewClient().onReceivedError(webView, -6, "net::ERR_CONNECTION_REFUSED", url);
        Shadows.shadowOf((WebView)webView).getWebChromeClient().onProgressChanged(webView, 100);
    }

    @Test
    public void failedPageShowsTheMaskThatReloadsOrOpensItsCachePageOnce() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)app, (String)"pages/notice/1")).setup().get();
        LoadingMaskView mask = page.getBinding().refreshLayout;
        LoadErrorTest.fail(page.getBinding().webView);
        Assert.assertTrue(mask.tipText.isShown());
        Assert.assertEquals("加载失败，点击重试", mask.tipText.getText().toString());
        page.getBinding().webView.loadUrl("about:blank");
        mask.performClick();
        Assert.assertEquals((this.server.baseUrl() + "pages/notice/1"), Shadows.shadowOf((WebView)page.getBinding().webView).getLastLoadedUrl());
        Assert.assertTrue(mask.loadingGif.isShown());
        Shadows.shadowOf((WebView)page.getBinding().webView).getWebChromeClient().onProgressChanged(page.getBinding().webView, 100);
        Assert.assertFalse(mask.isShown());
        String cache = "file:///android_asset/privacy.html";
        WebViewActivity cached = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)app, (String)"pages/notice/1", (String)cache, false)).setup().get();
        LoadErrorTest.fail(cached.getBinding().webView);
        LoadErrorTest.fail(cached.getBinding().webView);
        ShadowActivity shadow = Shadows.shadowOf((Activity)cached);
        Intent opened = shadow.getNextStartedActivity();
        Assert.assertEquals(cache, opened.getStringExtra("PARAM_1"));
        Assert.assertNull(opened.getStringExtra("PARAM_3"));
        Assert.assertNull(shadow.getNextStartedActivity());
        Assert.assertTrue(cached.isFinishing());
    }

    @Test
    public void myTabMaskRefreshesAndLogsOut() throws Exception {
        HomePageActivity home = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.binding.bottomNav.findViewById(R.id.nav_my).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        WebFragment tab = (WebFragment)home.fragments.get(3);
        LoadingMaskView mask = tab.binding.loadingView;
        TestApp.await(() -> Shadows.shadowOf((WebView)tab.binding.webView).getLastLoadedUrl() != null);
        LoadErrorTest.fail(tab.binding.webView);
        Assert.assertTrue(mask.netWorkMask.isShown());
        tab.binding.webView.loadUrl("about:blank");
        mask.refreshButton.performClick();
        Assert.assertEquals((this.server.baseUrl() + "restApi/my/index.html"), Shadows.shadowOf((WebView)tab.binding.webView).getLastLoadedUrl());
        Assert.assertEquals(8L, (long)mask.netWorkMask.getVisibility());
        LoadErrorTest.fail(tab.binding.webView);
        mask.logoutButton.performClick();
        TestApp.await(() -> ((HomePageActivity)home).isFinishing());
        Assert.assertEquals(LoginActivity.class.getName(), Shadows.shadowOf((Activity)home).getNextStartedActivity().getComponent().getClassName());
        Assert.assertFalse(UserManager.getInstance().getCurrentUser().isLogin());
        Assert.assertEquals("700", TestApp.post(this.server, "restApi/test", "token=" + this.user.getToken()).getString("code"));
    }
}
