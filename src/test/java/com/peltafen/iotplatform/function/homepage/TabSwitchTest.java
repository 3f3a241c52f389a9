/*
 * Checks that switching home page tabs shows one fragment and hides the last one. The message item
 * shows fragment 2 and hides fragment 0, and the home item does the reverse. Tapping home again
 * leaves index 0 in place, and fragment 1, which was never chosen, is never added.
 */
package com.peltafen.iotplatform.function.homepage;

import androidx.fragment.app.Fragment;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabSwitchTest {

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
    public void chosenTabShowsAndThePreviousOneHides() throws Exception {
        TestApp.loginAs(server, "demo");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        List<Fragment> tabs = activity.fragments;
        activity.findViewById(R.id.nav_message).performClick();
        TestApp.await(() -> tabs.get(2).isVisible());
        assertTrue(tabs.get(0).isHidden());
        activity.findViewById(R.id.nav_home).performClick();
        TestApp.await(() -> tabs.get(0).isVisible());
        assertTrue(tabs.get(2).isHidden());
        // Tapping the already selected home item must change nothing.
        activity.findViewById(R.id.nav_home).performClick();
        TestApp.await(() -> true);
        assertEquals(0, activity.currentIndex);
        // Fragment 1 is not added because its tab was never chosen.
        assertTrue(tabs.get(0).isVisible() && tabs.get(2).isHidden() && !tabs.get(1).isAdded());
    }
}
