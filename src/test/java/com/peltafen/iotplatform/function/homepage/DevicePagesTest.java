/*
 * Checks that each device button on the home page opens the web screen at the device list URL with
 * the matching status filter. Buttons are found by their visible text. Each row of the table pairs
 * a label with its expected URL: status=1, status=0, or no parameter for all devices.
 */
package com.peltafen.iotplatform.function.homepage;

import android.content.Intent;
import android.view.View;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DevicePagesTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deviceButtonsOpenTheDeviceListByStatus() throws Exception {
        TestApp.loginAs(server, "demo");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        String list = server.baseUrl() + "restApi/edgecompute/listByOnLineStatus";
        String[][] buttons = {{"在线设备", list + "?status=1"}, {"离线设备", list + "?status=0"}, {"全部设备", list}};
        for (String[] button : buttons) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches views whose text contains the label, ignoring case, and
            // only the first match is clicked, so each label must be unique enough on screen.
            activity.getWindow().getDecorView().findViewsWithText(found, button[0], View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own button's start.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The target URL travels in the "PARAM_1" extra.
            assertEquals(button[1], page.getStringExtra("PARAM_1"));
        }
    }
}
