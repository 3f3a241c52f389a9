package com.peltafen.iotplatform;

import android.app.Application;
import android.content.Context;
import androidx.fragment.app.DialogFragment;
import apiserver.ApiServer;
import app.push.PushManager;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.LoginActivity;
import java.util.Collections;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application=TestApp.NewProcess.class)
public class PushStartTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
        TestApp.resetStatics();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!(thread instanceof PushManager.AliasSetThread) && !(thread instanceof PushManager.TagSetThread)) continue;
            thread.interrupt();
        }
    }

    @Test
    public void consentStartsPushWithTheDeviceTokenAsAlias() throws Exception {
        String token = (String)SharedPrefs.getInstance().get("DEVICE_TOKEN", "");
        Assert.assertTrue(token.matches("[0-9a-f]{32}"));
        Assert.assertFalse(JPushInterface.isRunning(this.app));
        Assert.assertNull(PushManager.instance);
        LoginActivity login = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment privacy = (DialogFragment)login.getSupportFragmentManager().findFragmentByTag("dialogPrivacy");
        privacy.getDialog().findViewById(R.id.ok).performClick();
        TestApp.await(() -> token.equals(JPushInterface.getBoundAlias(this.app)));
        Assert.assertTrue(JPushInterface.isRunning(this.app));
        Assert.assertEquals(token, PushManager.instance.token);
        Assert.assertEquals(1L, (long)PushManager.instance.action);
        MyApplication.initJPush();
        Assert.assertEquals(token, MyApplication.deviceToken);
    }

    @Test
    public void failedBindsRetryAtOnceThenWaitAtEveryFifthFailure() throws Exception {
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
        PushManager push = PushManager.instance;
        TestApp.await(() -> push.token.equals(JPushInterface.getBoundAlias(this.app)));
        JPushInterface.stopPush(this.app);
        push.alias = "operator_7";
        push.tags = Collections.singleton("line_1");
        push.new AliasSetThread(0).start();
        push.new TagSetThread(0).start();
        TestApp.await(() -> push.aliasRetryCount == 6 && push.tagRetryCount == 6);
        Thread.sleep(300L);
        Assert.assertEquals(6L, push.aliasRetryCount);
        Assert.assertEquals(6L, push.tagRetryCount);
        JPushInterface.resumePush(this.app);
        push.new AliasSetThread(0).start();
        push.new TagSetThread(0).start();
        TestApp.await(() -> push.aliasRetryCount == 1 && push.tagRetryCount == 1);
        Assert.assertEquals("operator_7", JPushInterface.getBoundAlias(this.app));
        Assert.assertEquals(Collections.singleton("line_1"), JPushInterface.getBoundTags(this.app));
    }
}
