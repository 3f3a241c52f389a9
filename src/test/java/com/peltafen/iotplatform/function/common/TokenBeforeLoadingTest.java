/*
 * Checks that a web page, opened either as its own screen or as the home page's fourth tab, is
 * loaded only after the saved login token has been replaced by a fresh one. setUp logs in against
 * a local ApiServer, saves that user and back-dates the last token update time, so each test
 * starts with an aged token. assertLoadedWithNewToken then reads the Bearer header the web view
 * sent and checks three things: it differs from the login token, it matches the current user's
 * token, and the server accepts it. The first test also stops the server so the refresh fails,
 * then restarts it and retries with a tap.
 */
package com.peltafen.iotplatform.function.common;

import android.os.Looper;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;
import app.common.UserManager;
import app.ui.action.WebFragment;
import app.util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokenBeforeLoadingTest {

    private ApiServer server;
    private UserVO user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The token held by this returned user is the one issued at login, which
        // assertLoadedWithNewToken later requires to differ from the token actually used.
        user = TestApp.loginAs(server, "demo");
        user.setPassword("demo123");
        UserManager.getInstance().saveUser(user);
        // Moves the stored update time 90,000,000 ms (25 hours) into the past, so the saved token
        // counts as old when a page opens.
        SharedPrefs.getInstance().put("last_update_token_time", System.currentTimeMillis() - 90000000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Cuts the "Bearer " prefix off the Authorization header of the last load and returns the
     * rest; a load sent without that header makes this line throw instead of returning.
     */
    private String assertLoadedWithNewToken(ShadowWebView web) throws Exception {
        String token = web.getLastAdditionalHttpHeaders().get("Authorization").substring("Bearer ".length());
        assertNotEquals(user.getToken(), token);
        assertEquals(token, UserManager.getInstance().getCurrentUser().getToken());
        // A "200" code from restApi/test for this token shows the server accepts the refreshed
        // token, not just the app.
        assertEquals("200", TestApp.post(server, "restApi/test", "token=" + token).getString("code"));
        return token;
    }

    @Test
    public void oldTokenIsRefreshedBeforeThePageLoadsAndAFailedRefreshRetriesOnTap() throws Exception {
        // The port is kept so the server can be restarted at the same address, which lets baseUrl
        // still match the loaded URL later.
        int port = server.port();
        server.stop();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        ShadowWebView web = shadowOf(page.getBinding().webView);
        // With the server down the refresh fails, so the page shows its tip text and, as the next
        // checks require, loads no URL at all.
        TestApp.await(() -> page.getBinding().refreshLayout.tipText.isShown());
        assertEquals("加载失败，点击重试", page.getBinding().refreshLayout.tipText.getText().toString());
        assertNull(web.getLastLoadedUrl());
        server = ApiServer.start(port);
        // The tap on the refresh layout retries the refresh, which now succeeds and lets the page
        // load.
        page.getBinding().refreshLayout.performClick();
        TestApp.await(() -> web.getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "restApi/my/index.html", web.getLastLoadedUrl());
        assertLoadedWithNewToken(web);
    }

    @Test
    public void oldTokenIsRefreshedBeforeATabLoads() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Tapping nav_my brings up the fourth tab, and idling the main looper runs the queued work
        // so fragment 3 exists before it is read.
        home.binding.bottomNav.findViewById(R.id.nav_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment tab = (WebFragment) home.fragments.get(3);
        ShadowWebView web = shadowOf(tab.binding.webView);
        TestApp.await(() -> web.getLastLoadedUrl() != null);
        assertEquals(server.baseUrl() + "restApi/my/index.html", web.getLastLoadedUrl());
        assertLoadedWithNewToken(web);
    }
}
