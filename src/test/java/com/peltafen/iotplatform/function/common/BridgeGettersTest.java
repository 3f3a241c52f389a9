package com.peltafen.iotplatform.function.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.common.UserManager;
import app.config.ServiceConfig;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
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

@RunWith(RobolectricTestRunner.class)
public class BridgeGettersTest {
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
    public void gettersGiveTheStoredUsersValuesAndTheVersions() throws Exception {
        UserVO user = TestApp.loginAs(this.server, "demo");
        user.setNickName("小张");
        UserManager.getInstance().saveUser(user);
        ServiceConfig.token = null;
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)app, (String)"restApi/my/index.html")).setup().get();
        PeltafenJSInterface bridge = (PeltafenJSInterface)Shadows.shadowOf((WebView)page.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");
        Assert.assertEquals("小张", bridge.getNickName());
        Assert.assertEquals("13800000001", bridge.getUserPhone());
        Assert.assertEquals(user.getToken(), bridge.getToken());
        Assert.assertEquals(Build.VERSION.RELEASE, bridge.getOsVersion());
        Assert.assertEquals(app.getPackageManager().getPackageInfo((String)app.getPackageName(), (int)0).versionName, bridge.getAppVersion());
    }
}
