/*
 * Checks that logging out from the my tab stops JPush and that a later initJPush resumes it. The
 * privacy flag is stored as "1" before initJPush runs. tearDown resets statics so the push state
 * does not carry into other tests.
 */
package com.peltafen.iotplatform.function.homepage;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.ui.action.WebFragment;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushStopResumeTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TestApp.resetStatics();
    }

    @Test
    public void logoutStopsPushAndTheNextStartResumesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.loginAs(server, "demo");
        // Stored before initJPush, just as PushCallbacksTest does in its setUp.
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
        assertTrue(JPushInterface.isRunning(app));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // showFragment(3) opens the my tab directly, and idling lets it be created before fragment
        // 3 is read.
        home.showFragment(3);
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment mine = (WebFragment) home.fragments.get(3);
        PeltafenJSInterface bridge = (PeltafenJSInterface) shadowOf(mine.binding.webView).getJavascriptInterface("PeltafenJSInterface");
        bridge.logout();
        // Push must read as stopped, and no longer running, right after the bridge call, before
        // the login screen has started.
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(JPushInterface.isRunning(app));
        // Each poll consumes one started intent, so starts of other screens are skipped until a
        // LoginActivity start is found.
        TestApp.await(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // A second initJPush after logout must bring push back, with both states reversed.
        MyApplication.initJPush();
        assertFalse(JPushInterface.isPushStopped(app));
        assertTrue(JPushInterface.isRunning(app));
    }
}
