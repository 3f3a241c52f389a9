/*
 * Checks how the web page activity builds and loads its address. newIntent resolves a relative
 * path against the server base URL, and the page sends a bearer token header only when the address
 * is on the server's own host. Passing false, false hides the title bar and sets fullscreen, and
 * an empty address ends the activity with a toast.
 */
package com.peltafen.iotplatform.function.common;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenPageTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void relativeAddressOpensWithTokenAndBarsAsAskedEmptyOneCloses() throws Exception {
        UserVO user = TestApp.loginAs(server, "demo");
        Application app = RuntimeEnvironment.getApplication();
        // The leading slash is not doubled, because baseUrl already ends with one, and the joined
        // address is stored in PARAM_1 before the activity starts.
        Intent intent = WebViewActivity.newIntent(app, "/restApi/edgecompute/listByOnLineStatus?status=1");
        String url = server.baseUrl() + "restApi/edgecompute/listByOnLineStatus?status=1";
        assertEquals(url, intent.getStringExtra("PARAM_1"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.getBinding().webView);
        assertEquals(url, web.getLastLoadedUrl());
        // The logged-in user's token goes in an Authorization header passed with the load, not in
        // the URL.
        assertEquals("Bearer " + user.getToken(), web.getLastAdditionalHttpHeaders().get("Authorization"));
        assertTrue(page.getBinding().titleBar.isShown());
        // The default intent keeps the title bar visible and leaves FLAG_FULLSCREEN clear.
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebViewActivity bare = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "pages/device/DEV-0001", false, false)).setup().get();
        assertEquals(server.baseUrl() + "pages/device/DEV-0001", shadowOf(bare.getBinding().webView).getLastLoadedUrl());
        assertEquals(View.GONE, bare.getBinding().titleBar.getVisibility());
        assertTrue((bare.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // An empty address is rejected before any load happens: a toast, finish, and no URL on the
        // WebView.
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "")).setup().get();
        assertEquals("加载地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void addressOnAnotherHostOpensWithoutTheToken() throws Exception {
        TestApp.loginAs(server, "demo");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://elsewhere.example/page")).setup().get();
        ShadowWebView web = shadowOf(page.getBinding().webView);
        assertEquals("https://elsewhere.example/page", web.getLastLoadedUrl());
        // Another host gets the plain URL with no Authorization header, so the token is not sent
        // to it.
        assertNull(web.getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
