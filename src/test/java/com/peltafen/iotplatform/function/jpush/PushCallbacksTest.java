/*
 * Drives JPush calls after initJPush and checks how each result reaches the app. This covers the
 * registration broadcast, a custom message rebroadcast to the app's own package with its payload
 * under "msg", a success toast for a tag change, and log lines under the tag
 * JIGUANG-TagAliasHelper that carry each call's sequence number. Failed calls must log their error
 * codes and show no toast. tearDown stops the server and resets statics.
 */
package com.peltafen.iotplatform.function.jpush;

import android.app.Application;
import android.content.Intent;

import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushCallbacksTest {

    private ApiServer server;
    /**
     * Robolectric makes a new test instance per test, so this field holds that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestApp.startServer();
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
    }

    @After
    public void tearDown() {
        server.stop();
        TestApp.resetStatics();
    }

    /**
     * Collects the message text of each log under that tag; the checks use containsAll, so log
     * order does not matter.
     */
    private static List<String> tagAliasLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-TagAliasHelper")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void registrationMessagesAndOperationResultsReachTheApp() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // initJPush in setUp must already have sent the register broadcast.
        assertTrue(broadcasts.stream().anyMatch(intent -> "com.jiguang.demo.register".equals(intent.getAction())));
        JPushInterface.customMessage(app, "{\"device\":\"DEV-0002\",\"state\":\"offline\"}");
        // The last broadcast after customMessage is taken as the rebroadcast message.
        Intent message = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.jiguang.demo.message", message.getAction());
        assertEquals(app.getPackageName(), message.getPackage());
        assertEquals("{\"device\":\"DEV-0002\",\"state\":\"offline\"}", message.getStringExtra("msg"));
        JPushInterface.setTags(app, 1, Collections.singleton("workshop_1"));
        // Only the tag change is checked for a toast; the other successes are checked through the
        // logs.
        assertEquals("modify success", ShadowToast.getTextOfLatestToast());
        JPushInterface.setAlias(app, 2, "demo");
        JPushInterface.checkTagBindState(app, 3, "workshop_1");
        JPushInterface.setMobileNumber(app, 4, "13800000001");
        // Sequence numbers tie each log line to its call: 1 for tags, 2 for alias and 4 for the
        // mobile number, while the bind-state check logs the tag and its state.
        assertTrue(tagAliasLogs().containsAll(List.of("action - modify tag Success,sequence:1", "action - modify alias Success,sequence:2", "modify tag workshop_1 bind state success,state:true", "action - set mobile number Success,sequence:4")));
    }

    @Test
    public void failedOperationsAreLoggedWithoutToast() {
        JPushInterface.setTags(app, 5, Collections.singleton("bad tag"));
        // stopPush sits between setTags and setAlias, and resumePush comes before setMobileNumber,
        // so the alias call runs while push is stopped.
        JPushInterface.stopPush(app);
        JPushInterface.setAlias(app, 6, "demo");
        JPushInterface.resumePush(app);
        JPushInterface.setMobileNumber(app, 7, "138 0000");
        // Null means no toast at all in this test, since Robolectric clears shown toasts between
        // tests.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(tagAliasLogs().containsAll(List.of("Failed to modify tags, errorCode:6005", "Failed to modify alias, errorCode:6012", "Failed to set mobile number, errorCode:6023")));
    }
}
