package com.peltafen.iotplatform.function.homepage;

import com.peltafen.iotplatform.R;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.common.UserManager;
import app.ui.action.WebFragment;
import cn.jpush.android.api.JPushInterface;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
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
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private ApiServer server;
    private UserVO user;
    private HomePageActivity home;
    private WebFragment my;

    @Before
    public void setUp() throws Exception {
        this.server = TestApp.startServer();
        this.user = TestApp.loginAs(this.server, "demo");
        this.home = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        this.home.findViewById(R.id.nav_my).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        this.my = (WebFragment)this.home.fragments.get(3);
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private void assertLoggedOut() throws Exception {
        TestApp.await(() -> ((HomePageActivity)this.home).isFinishing());
        Assert.assertEquals(LoginActivity.class.getName(), Shadows.shadowOf((Activity)this.home).getNextStartedActivity().getComponent().getClassName());
        Assert.assertEquals("700", TestApp.post(this.server, "restApi/test", "token=" + this.user.getToken()).getString("code"));
        Assert.assertTrue(JPushInterface.isPushStopped((Context)this.home));
        Assert.assertFalse(UserManager.getInstance().getCurrentUser().isLogin());
    }

    @Test
    public void pageBridgeLogsOut() throws Exception {
        WebView webView = this.my.binding.webView;
        ((PeltafenJSInterface)Shadows.shadowOf((WebView)webView).getJavascriptInterface("PeltafenJSInterface")).logout();
        this.assertLoggedOut();
    }

    @Test
    public void myTabsErrorMaskLogsOut() throws Exception {
        WebView webView = this.my.binding.webView;
        this.my.webClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", this.my.url);
        Shadows.shadowOf((WebView)webView).getWebChromeClient().onProgressChanged(webView, 100);
        this.my.binding.loadingView.logoutButton.performClick();
        this.assertLoggedOut();
    }
}
