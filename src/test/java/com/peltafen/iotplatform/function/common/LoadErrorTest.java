/*
 * Checks what a failed page load does in the standalone web page activity and in the home screen's
 * web tab. The fail helper imitates a refused connection through the WebView client and then
 * reports progress 100. Tests then click the loading mask's retry, refresh or logout controls and
 * check the reloaded URL, the started activities and the login state.
 */
package com.peltafen.iotplatform.function.common;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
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

import apiserver.ApiServer;
import app.common.UserManager;
import app.ui.action.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadErrorTest {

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

    /**
     * Sends the error for whatever URL was last loaded and then progress 100, the pair each test
     * uses to end a failed load.
     */
    private static void fail(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
    }

    @Test
    public void failedPageShowsTheMaskThatReloadsOrOpensItsCachePageOnce() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "pages/notice/1")).setup().get();
        LoadingMaskView mask = page.getBinding().refreshLayout;
        fail(page.getBinding().webView);
        assertTrue(mask.tipText.isShown());
        assertEquals("加载失败，点击重试", mask.tipText.getText().toString());
        // The WebView is moved to about:blank first, so the next assertion proves that the retry
        // reloaded the page and did not just leave the old URL.
        page.getBinding().webView.loadUrl("about:blank");
        mask.performClick();
        assertEquals(server.baseUrl() + "pages/notice/1", shadowOf(page.getBinding().webView).getLastLoadedUrl());
        // Retry shows the loading animation until progress reaches 100, after which the whole mask
        // is hidden.
        assertTrue(mask.loadingGif.isShown());
        shadowOf(page.getBinding().webView).getWebChromeClient().onProgressChanged(page.getBinding().webView, 100);
        assertFalse(mask.isShown());
        // A page built with a cache address switches to it on failure: after two failures exactly
        // one activity is started, carrying the cache address and no PARAM_3 extra, and the failed
        // page finishes.
        String cache = "file:///android_asset/privacy.html";
        WebViewActivity cached = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "pages/notice/1", cache, false)).setup().get();
        fail(cached.getBinding().webView);
        fail(cached.getBinding().webView);
        ShadowActivity shadow = shadowOf(cached);
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(cache, opened.getStringExtra("PARAM_1"));
        assertNull(opened.getStringExtra("PARAM_3"));
        assertNull(shadow.getNextStartedActivity());
        assertTrue(cached.isFinishing());
    }

    @Test
    public void myTabMaskRefreshesAndLogsOut() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.binding.bottomNav.findViewById(R.id.nav_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 is the fragment of the my tab that the click selected.
        WebFragment tab = (WebFragment) home.fragments.get(3);
        LoadingMaskView mask = tab.binding.loadingView;
        // The tab loads its page asynchronously, so the failure is injected only after a URL has
        // been loaded.
        TestApp.await(() -> shadowOf(tab.binding.webView).getLastLoadedUrl() != null);
        fail(tab.binding.webView);
        // The tab shows a different mask: a network mask with refresh and logout buttons rather
        // than the tip text.
        assertTrue(mask.netWorkMask.isShown());
        tab.binding.webView.loadUrl("about:blank");
        mask.refreshButton.performClick();
        assertEquals(server.baseUrl() + "restApi/my/index.html", shadowOf(tab.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, mask.netWorkMask.getVisibility());
        // A second failure brings the mask back so that the logout button can be clicked.
        fail(tab.binding.webView);
        mask.logoutButton.performClick();
        TestApp.await(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logout finishes the home screen, opens login and clears the local login flag, and a
        // server call made with the old token then returns code 700.
        assertFalse(UserManager.getInstance().getCurrentUser().isLogin());
        assertEquals("700", TestApp.post(server, "restApi/test", "token=" + user.getToken()).getString("code"));
    }
}
