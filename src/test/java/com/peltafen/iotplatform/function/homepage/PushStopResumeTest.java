package com.peltafen.iotplatform.function.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.ui.action.WebFragment;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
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
public class PushStopResumeTest {
    private ApiServer server;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
        TestApp.resetStatics();
    }

    @Test
    public void logoutStopsPushAndTheNextStartResumesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.loginAs(this.server, "demo");
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
        Assert.assertTrue(JPushInterface.isRunning((Context)app));
        HomePageActivity home = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.showFragment(3);
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        WebFragment mine = (WebFragment)home.fragments.get(3);
        PeltafenJSInterface bridge = (PeltafenJSInterface)Shadows.shadowOf((WebView)mine.binding.webView).getJavascriptInterface("PeltafenJSInterface");
        bridge.logout();
        Assert.assertTrue(JPushInterface.isPushStopped((Context)app));
        Assert.assertFalse(JPushInterface.isRunning((Context)app));
        TestApp.await(() -> {
            Intent next = Shadows.shadowOf((Activity)home).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        MyApplication.initJPush();
        Assert.assertFalse(JPushInterface.isPushStopped((Context)app));
        Assert.assertTrue(JPushInterface.isRunning((Context)app));
    }
}
