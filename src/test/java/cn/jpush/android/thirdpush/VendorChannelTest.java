/*
 * Tests the vendor push channels on a device that has no vendor services. Starting push with a
 * manufacturer set and privacy consent recorded must log one unsupported check per vendor and load
 * no plugin. Each vendor manager's registration or token call must report an error through the
 * push library's log. Both tests read messages from Robolectric's captured log by tag, and static
 * state is reset after each test.
 */
package cn.jpush.android.thirdpush;

import android.app.Application;

import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.util.SharedPrefs;
import cn.jpush.android.thirdpush.honor.HonorPushManager;
import cn.jpush.android.thirdpush.huawei.HWPushManager;
import cn.jpush.android.thirdpush.vivo.VivoPushManager;
import cn.jpush.android.thirdpush.xiaomi.XMPushManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VendorChannelTest {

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
    }

    /**
     * Collects the messages logged under one tag, in order, so the tests can compare them as plain
     * strings.
     */
    private static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void pushStartRunsEachVendorCheckWithoutVendorServices() {
        ShadowBuild.setManufacturer("HONOR");
        // Marks the privacy protocol as read after setting the manufacturer, before push is
        // initialised.
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
        List<String> logs = logs("JPushInterface");
        // All four checks report false because no vendor service is present. The entry with an
        // empty vendor name is matched exactly as it is logged.
        assertTrue(logs.containsAll(List.of("huawei supported: false", "honor supported: false", " supported: false", "VIVO supported: false")));
        assertFalse(logs.stream().anyMatch(msg -> msg.startsWith("plugin ")));
    }

    @Test
    public void vendorRegistrationsReportTheirErrorsToJPush() throws Exception {
        new XMPushManager().register(app, null);
        new VivoPushManager().register(app, null);
        new HonorPushManager().getToken(app);
        new HWPushManager().getToken(app);
        // The four calls may report asynchronously, so the test waits for at least four messages
        // before checking them.
        TestApp.await(() -> logs("JThirdPlatFormInterface").size() >= 4);
        List<String> logs = logs("JThirdPlatFormInterface");
        // Each error line carries that manager's own code and JSON payload. The exact strings are
        // compared, including the double space where the code is empty.
        assertTrue(logs.contains("vendor error  {\"\":\"1\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
        assertTrue(logs.contains("vendor error  {\"\":\"5\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
        assertTrue(logs.contains("vendor error -1 {\"rom_type\":\"7\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
        assertTrue(logs.contains("vendor error 0 {\"\":\"2\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
    }
}
