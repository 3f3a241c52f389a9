package com.peltafen.iotplatform.function.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DevicePagesTest {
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
    public void deviceButtonsOpenTheDeviceListByStatus() throws Exception {
        String[][] buttons;
        TestApp.loginAs(this.server, "demo");
        HomePageActivity activity = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        String list = this.server.baseUrl() + "restApi/edgecompute/listByOnLineStatus";
        for (String[] button : buttons = new String[][]{{"在线设备", list + "?status=1"}, {"离线设备", list + "?status=0"}, {"全部设备", list}}) {
            ArrayList found = new ArrayList();
            activity.getWindow().getDecorView().findViewsWithText(found, button[0], 1);
            ((View)found.get(0)).performClick();
            Intent page = Shadows.shadowOf((Activity)activity).getNextStartedActivity();
            Assert.assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            Assert.assertEquals(button[1], page.getStringExtra("PARAM_1"));
        }
    }
}
