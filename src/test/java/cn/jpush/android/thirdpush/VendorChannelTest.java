package cn.jpush.android.thirdpush;

import android.app.Application;
import android.content.Context;
import apiserver.ApiServer;
import app.util.SharedPrefs;
import cn.jpush.android.thirdpush.honor.HonorPushManager;
import cn.jpush.android.thirdpush.huawei.HWPushManager;
import cn.jpush.android.thirdpush.vivo.VivoPushManager;
import cn.jpush.android.thirdpush.xiaomi.XMPushManager;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.TestApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VendorChannelTest {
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
    }

    private static List<String> logs(String tag) {
        ArrayList<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag((String)tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void pushStartRunsEachVendorCheckWithoutVendorServices() {
        ShadowBuild.setManufacturer((String)"HONOR");
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        MyApplication.initJPush();
        List<String> logs = VendorChannelTest.logs("JPushInterface");
        Assert.assertTrue(logs.containsAll(List.of("huawei supported: false", "honor supported: false", " supported: false", "VIVO supported: false")));
        Assert.assertFalse(logs.stream().anyMatch(msg -> msg.startsWith("plugin ")));
    }

    @Test
    public void vendorRegistrationsReportTheirErrorsToJPush() throws Exception {
        new XMPushManager().register((Context)this.app, null);
        new VivoPushManager().register((Context)this.app, null);
        new HonorPushManager().getToken((Context)this.app);
        new HWPushManager().getToken((Context)this.app);
        TestApp.await(() -> VendorChannelTest.logs("JThirdPlatFormInterface").size() >= 4);
        List<String> logs = VendorChannelTest.logs("JThirdPlatFormInterface");
        Assert.assertTrue(logs.contains("vendor error  {\"\":\"1\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
        Assert.assertTrue(logs.contains("vendor error  {\"\":\"5\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
        Assert.assertTrue(logs.contains("vendor error -1 {\"rom_type\":\"7\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
        Assert.assertTrue(logs.contains("vendor error 0 {\"\":\"2\",\"plugin_sdk_ver\":\"4.8.5\",\"vendor_sdk_ver\":\"\"}"));
    }
}
