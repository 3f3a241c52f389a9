package com.peltafen.iotplatform.function.common;

import android.app.Application;
import android.os.Build;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.common.UserManager;
import app.config.ServiceConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeGettersTest {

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
    public void gettersGiveTheStoredUsersValuesAndTheVersions() throws Exception {
        UserVO user = TestApp.loginAs(server, "demo");
        user.setNickName("小张");
        // Saving again stores the nickname change, so getNickName must return the new value.
        UserManager.getInstance().saveUser(user);
        // loginAs set this static; clearing it means the token getToken returns cannot come from
        // ServiceConfig.token.
        ServiceConfig.token = null;
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "restApi/my/index.html")).setup().get();
        PeltafenJSInterface bridge = (PeltafenJSInterface) shadowOf(page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
        assertEquals("小张", bridge.getNickName());
        assertEquals("13800000001", bridge.getUserPhone());
        assertEquals(user.getToken(), bridge.getToken());
        assertEquals(Build.VERSION.RELEASE, bridge.getOsVersion());
        // The expected version is read from the package manager's info for this app.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, bridge.getAppVersion());
    }
}
