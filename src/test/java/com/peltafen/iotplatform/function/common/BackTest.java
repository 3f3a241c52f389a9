package com.peltafen.iotplatform.function.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;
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
public class BackTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        this.server = TestApp.startServer();
        TestApp.loginAs(this.server, "demo");
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void backRunsThePagesBackFunctionElseGoesBackInHistoryElseCloses() {
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)RuntimeEnvironment.getApplication(), (String)"restApi/my/index.html")).setup().get();
        ShadowWebView web = Shadows.shadowOf((WebView)page.getBinding().webView);
        PeltafenJSInterface bridge = (PeltafenJSInterface)web.getJavascriptInterface("PeltafenJSInterface");
        web.setCanGoBack(true);
        bridge.registerBackEvent("closePopup()");
        page.getBinding().backButton.performClick();
        Assert.assertEquals("javascript:closePopup()", web.getLastLoadedUrl());
        Assert.assertEquals(0L, (long)web.getGoBackInvocations());
        bridge.registerBackEvent("");
        page.getBinding().backButton.performClick();
        Assert.assertEquals(1L, (long)web.getGoBackInvocations());
        Assert.assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.getBinding().backButton.performClick();
        Assert.assertTrue(page.isFinishing());
    }
}
