package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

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
    public void backRunsThePagesBackFunctionElseGoesBackInHistoryElseCloses() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        ShadowWebView web = shadowOf(page.getBinding().webView);
        // This is the object registered under "PeltafenJSInterface", the one page script calls to
        // register a back function.
        PeltafenJSInterface bridge = (PeltafenJSInterface) web.getJavascriptInterface("PeltafenJSInterface");
        // History is made available before the first click, so that click shows the registered
        // function is chosen over going back.
        web.setCanGoBack(true);
        bridge.registerBackEvent("closePopup()");
        page.getBinding().backButton.performClick();
        assertEquals("javascript:closePopup()", web.getLastLoadedUrl());
        assertEquals(0, web.getGoBackInvocations());
        // Registering an empty string drops the back function: the next click falls through to
        // history, raising goBack invocations to 1 while the page stays open.
        bridge.registerBackEvent("");
        page.getBinding().backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With no history left, the third click has nothing to run or go back to and finishes the
        // activity.
        web.setCanGoBack(false);
        page.getBinding().backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
