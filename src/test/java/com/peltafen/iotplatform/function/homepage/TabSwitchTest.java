package com.peltafen.iotplatform.function.homepage;

import com.peltafen.iotplatform.R;

import androidx.fragment.app.Fragment;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabSwitchTest {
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
    public void chosenTabShowsAndThePreviousOneHides() throws Exception {
        TestApp.loginAs(this.server, "demo");
        HomePageActivity activity = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        List tabs = activity.fragments;
        activity.findViewById(R.id.nav_message).performClick();
        TestApp.await(() -> ((Fragment)tabs.get(2)).isVisible());
        Assert.assertTrue(((Fragment)tabs.get(0)).isHidden());
        activity.findViewById(R.id.nav_home).performClick();
        TestApp.await(() -> ((Fragment)tabs.get(0)).isVisible());
        Assert.assertTrue(((Fragment)tabs.get(2)).isHidden());
        activity.findViewById(R.id.nav_home).performClick();
        TestApp.await(() -> true);
        Assert.assertEquals(0L, (long)activity.currentIndex);
        Assert.assertTrue((((Fragment)tabs.get(0)).isVisible() && ((Fragment)tabs.get(2)).isHidden() && !((Fragment)tabs.get(1)).isAdded() ? 1 : 0) != 0);
    }
}
