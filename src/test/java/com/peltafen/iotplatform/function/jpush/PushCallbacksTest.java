package com.peltafen.iotplatform.function.jpush;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import apiserver.ApiServer;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushCallbacksTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
    }

    @After
    public void tearDown() {
        this.server.stop();
        TestApp.resetStatics();
    }

    private static List<String> tagAliasLogs() {
        ArrayList<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-TagAliasHelper")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void registrationMessagesAndOperationResultsReachTheApp() {
        List<Intent> broadcasts = Shadows.shadowOf((Application)this.app).getBroadcastIntents();
        Assert.assertTrue(broadcasts.stream().anyMatch(intent -> "com.jiguang.demo.register".equals(intent.getAction())));
        JPushInterface.customMessage(this.app, "{\"device\":\"DEV-0002\",\"state\":\"offline\"}");
        Intent message = (Intent)broadcasts.get(broadcasts.size() - 1);
        Assert.assertEquals("com.jiguang.demo.message", message.getAction());
        Assert.assertEquals("{\"device\":\"DEV-0002\",\"state\":\"offline\"}", message.getStringExtra("msg"));
        JPushInterface.setTags(this.app, 1, Collections.singleton("workshop_1"));
        Assert.assertEquals("modify success", ShadowToast.getTextOfLatestToast());
        JPushInterface.setAlias(this.app, (int)2, "demo");
        JPushInterface.checkTagBindState(this.app, (int)3, "workshop_1");
        JPushInterface.setMobileNumber(this.app, (int)4, "13800000001");
        Assert.assertTrue(PushCallbacksTest.tagAliasLogs().containsAll(List.of("action - modify tag Success,sequence:1", "action - modify alias Success,sequence:2", "modify tag workshop_1 bind state success,state:true", "action - set mobile number Success,sequence:4")));
    }

    @Test
    public void failedOperationsAreLoggedWithoutToast() {
        JPushInterface.setTags(this.app, (int)5, Collections.singleton("bad tag"));
        JPushInterface.stopPush(this.app);
        JPushInterface.setAlias(this.app, (int)6, "demo");
        JPushInterface.resumePush(this.app);
        JPushInterface.setMobileNumber(this.app, (int)7, "138 0000");
        Assert.assertNull(ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(PushCallbacksTest.tagAliasLogs().containsAll(List.of("Failed to modify tags, errorCode:6005", "Failed to modify alias, errorCode:6012", "Failed to set mobile number, errorCode:6023")));
    }
}
