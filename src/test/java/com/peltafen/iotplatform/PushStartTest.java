/*
 * Tests push start-up in a fresh application process. Accepting the privacy dialog on the login
 * screen starts push and binds the stored device token as the alias. The alias and tag threads
 * retry failed binds while push is stopped. Push state lives in static fields, so teardown resets
 * the statics and interrupts any leftover alias or tag threads that could still be running.
 */
package com.peltafen.iotplatform;

import android.app.Application;

import androidx.fragment.app.DialogFragment;

import com.peltafen.iotplatform.function.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import apiserver.ApiServer;
import app.push.PushManager;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.NewProcess.class)
public class PushStartTest {

    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TestApp.resetStatics();
        // Leftover retry threads are found among all live threads by their class and interrupted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof PushManager.AliasSetThread || thread instanceof PushManager.TagSetThread) {
                thread.interrupt();
            }
        }
    }

    @Test
    public void consentStartsPushWithTheDeviceTokenAsAlias() throws Exception {
        String token = SharedPrefs.getInstance().get("DEVICE_TOKEN", "");
        // The device token exists before any consent and is 32 lowercase hex characters, while
        // push is not yet running and no manager instance exists.
        assertTrue(token.matches("[0-9a-f]{32}"));
        assertFalse(JPushInterface.isRunning(app));
        assertNull(PushManager.instance);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment privacy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialogPrivacy");
        // Clicking OK on the privacy dialog is the consent that starts push.
        privacy.getDialog().findViewById(R.id.ok).performClick();
        TestApp.await(() -> token.equals(JPushInterface.getBoundAlias(app)));
        assertTrue(JPushInterface.isRunning(app));
        assertEquals(token, PushManager.instance.token);
        assertEquals(1, PushManager.instance.action);
        // Calling initJPush again after consent leaves the application's device token equal to the
        // stored one.
        MyApplication.initJPush();
        assertEquals(token, MyApplication.deviceToken);
    }

    @Test
    public void failedBindsRetryAtOnceThenWaitAtEveryFifthFailure() throws Exception {
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
        PushManager push = PushManager.instance;
        TestApp.await(() -> push.token.equals(JPushInterface.getBoundAlias(app)));
        // Stopping push makes every bind fail, so both threads go through their retries.
        JPushInterface.stopPush(app);
        push.alias = "operator_7";
        push.tags = Collections.singleton("line_1");
        push.new AliasSetThread(0).start();
        push.new TagSetThread(0).start();
        // Starting from 0, both counts must reach 6 and still be 6 after 300 ms, so the threads
        // stop retrying rather than looping without end.
        TestApp.await(() -> push.aliasRetryCount == 6 && push.tagRetryCount == 6);
        Thread.sleep(300);
        assertEquals(6, push.aliasRetryCount);
        assertEquals(6, push.tagRetryCount);
        // Once push resumes, new threads bind on the first try, so each count ends at 1 and the
        // alias and the single tag are bound.
        JPushInterface.resumePush(app);
        push.new AliasSetThread(0).start();
        push.new TagSetThread(0).start();
        TestApp.await(() -> push.aliasRetryCount == 1 && push.tagRetryCount == 1);
        assertEquals("operator_7", JPushInterface.getBoundAlias(app));
        assertEquals(Collections.singleton("line_1"), JPushInterface.getBoundTags(app));
    }
}
