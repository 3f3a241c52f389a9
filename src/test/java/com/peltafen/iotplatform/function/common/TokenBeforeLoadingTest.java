package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.R;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.common.UserManager;
import app.ui.action.WebFragment;
import app.util.SharedPrefs;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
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
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TokenBeforeLoadingTest {
    private ApiServer server;
    private UserVO user;

    @Before
    public void setUp() throws Exception {
        this.server = TestApp.startServer();
        this.user = TestApp.loginAs(this.server, "demo");
        this.user.setPassword("demo123");
        UserManager.getInstance().saveUser(this.user);
        SharedPrefs.getInstance().put("last_update_token_time", (System.currentTimeMillis() - 90000000L));
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private String assertLoadedWithNewToken(ShadowWebView web) throws Exception {
        String token = ((String)web.getLastAdditionalHttpHeaders().get("Authorization")).substring("Bearer ".length());
        Assert.assertNotEquals(this.user.getToken(), token);
        Assert.assertEquals(token, UserManager.getInstance().getCurrentUser().getToken());
        Assert.assertEquals("200", TestApp.post(this.server, "restApi/test", "token=" + token).getString("code"));
        return token;
    }

    @Test
    public void oldTokenIsRefreshedBeforeThePageLoadsAndAFailedRefreshRetriesOnTap() throws Exception {
        int port = this.server.port();
        this.server.stop();
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)RuntimeEnvironment.getApplication(), (String)"restApi/my/index.html")).setup().get();
        ShadowWebView web = Shadows.shadowOf((WebView)page.getBinding().webView);
        TestApp.await(() -> page.getBinding().refreshLayout.tipText.isShown());
        Assert.assertEquals("加载失败，点击重试", page.getBinding().refreshLayout.tipText.getText().toString());
        Assert.assertNull(web.getLastLoadedUrl());
        this.server = ApiServer.start((int)port);
        page.getBinding().refreshLayout.performClick();
        TestApp.await(() -> web.getLastLoadedUrl() != null);
        Assert.assertEquals((this.server.baseUrl() + "restApi/my/index.html"), web.getLastLoadedUrl());
        this.assertLoadedWithNewToken(web);
    }

    @Test
    public void oldTokenIsRefreshedBeforeATabLoads() throws Exception {
        HomePageActivity home = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.binding.bottomNav.findViewById(R.id.nav_my).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        WebFragment tab = (WebFragment)home.fragments.get(3);
        ShadowWebView web = Shadows.shadowOf((WebView)tab.binding.webView);
        TestApp.await(() -> web.getLastLoadedUrl() != null);
        Assert.assertEquals((this.server.baseUrl() + "restApi/my/index.html"), web.getLastLoadedUrl());
        this.assertLoadedWithNewToken(web);
    }
}
