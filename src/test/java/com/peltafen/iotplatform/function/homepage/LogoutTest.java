/*
 * Checks two logout routes from the home page's my tab: a logout call through the page bridge, and
 * the logout button on the error mask after a failed load. setUp logs in as demo, opens the my tab
 * and keeps fragment 3. assertLoggedOut waits for the home page to finish, then checks that the
 * login screen started, that the server now gives code "700" for the old token, that push is
 * stopped and that the current user is no longer logged in.
 */
package com.peltafen.iotplatform.function.homepage;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.common.UserManager;
import app.ui.action.WebFragment;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private ApiServer server;
    private UserVO user;
    private HomePageActivity home;
    private WebFragment my;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = TestApp.loginAs(server, "demo");
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Clicking nav_my and then idling the looper ensures fragment 3 has been created before it
        // is read.
        home.findViewById(R.id.nav_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        my = (WebFragment) home.fragments.get(3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void assertLoggedOut() throws Exception {
        TestApp.await(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The token checked is the one from setUp's login, so this confirms the server side was
        // ended too, not only the app state.
        assertEquals("700", TestApp.post(server, "restApi/test", "token=" + user.getToken()).getString("code"));
        assertTrue(JPushInterface.isPushStopped(home));
        assertFalse(UserManager.getInstance().getCurrentUser().isLogin());
    }

    @Test
    public void pageBridgeLogsOut() throws Exception {
        WebView webView = my.binding.webView;
        ((PeltafenJSInterface) shadowOf(webView).getJavascriptInterface("PeltafenJSInterface")).logout();
        assertLoggedOut();
    }

    @Test
    public void myTabsErrorMaskLogsOut() throws Exception {
        WebView webView = my.binding.webView;
        // Feeds a host-lookup error for the fragment's own URL straight into its WebViewClient.
        my.webClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", my.url);
        // Reporting progress 100 after that error ends the load, and the test then expects the
        // mask's logout button to work.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        my.binding.loadingView.logoutButton.performClick();
        assertLoggedOut();
    }
}
