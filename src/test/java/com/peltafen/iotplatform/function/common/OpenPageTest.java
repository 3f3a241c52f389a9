package com.peltafen.iotplatform.function.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OpenPageTest {
    private ApiServer server;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void relativeAddressOpensWithTokenAndBarsAsAskedEmptyOneCloses() throws Exception {
        UserVO user = TestApp.loginAs(this.server, "demo");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = WebViewActivity.newIntent((Context)app, (String)"/restApi/edgecompute/listByOnLineStatus?status=1");
        String url = this.server.baseUrl() + "restApi/edgecompute/listByOnLineStatus?status=1";
        Assert.assertEquals(url, intent.getStringExtra("PARAM_1"));
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)intent).setup().get();
        ShadowWebView web = Shadows.shadowOf((WebView)page.getBinding().webView);
        Assert.assertEquals(url, web.getLastLoadedUrl());
        Assert.assertEquals(("Bearer " + user.getToken()), web.getLastAdditionalHttpHeaders().get("Authorization"));
        Assert.assertTrue(page.getBinding().titleBar.isShown());
        Assert.assertEquals(0L, (long)(page.getWindow().getAttributes().flags & 0x400));
        WebViewActivity bare = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)app, (String)"pages/device/DEV-0001", false, false)).setup().get();
        Assert.assertEquals((this.server.baseUrl() + "pages/device/DEV-0001"), Shadows.shadowOf((WebView)bare.getBinding().webView).getLastLoadedUrl());
        Assert.assertEquals(8L, (long)bare.getBinding().titleBar.getVisibility());
        Assert.assertTrue(((bare.getWindow().getAttributes().flags & 0x400) != 0 ? 1 : 0) != 0);
        WebViewActivity empty = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)app, (String)"")).setup().get();
        Assert.assertEquals("加载地址为空", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(empty.isFinishing());
        Assert.assertNull(Shadows.shadowOf((WebView)empty.getBinding().webView).getLastLoadedUrl());
    }
}
