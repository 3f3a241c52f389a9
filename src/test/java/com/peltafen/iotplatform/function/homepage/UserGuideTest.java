/*
 * For the demo user the guide layout starts out GONE. Its button must show fragment 2, select
 * nav_message and store user_guide as true.
 */
package com.peltafen.iotplatform.function.homepage;

import android.view.View;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {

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
    public void guideStaysHiddenAndItsButtonOpensTheKnowledgeTab() throws Exception {
        TestApp.loginAs(server, "demo");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertEquals(View.GONE, activity.binding.guideLayout.getVisibility());
        activity.binding.guideButton.performClick();
        TestApp.await(() -> activity.fragments.get(2).isVisible());
        assertEquals(R.id.nav_message, activity.binding.bottomNav.getSelectedItemId());
        // The Boolean.FALSE default makes a missing user_guide key fail this check.
        assertTrue(SharedPrefs.getInstance().get("user_guide", Boolean.FALSE));
    }
}
