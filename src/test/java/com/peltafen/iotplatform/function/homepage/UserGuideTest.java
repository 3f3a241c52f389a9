package com.peltafen.iotplatform.function.homepage;

import com.peltafen.iotplatform.R;

import androidx.fragment.app.Fragment;
import apiserver.ApiServer;
import app.util.SharedPrefs;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {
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
    public void guideStaysHiddenAndItsButtonOpensTheKnowledgeTab() throws Exception {
        TestApp.loginAs(this.server, "demo");
        HomePageActivity activity = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Assert.assertEquals(8L, (long)activity.binding.guideLayout.getVisibility());
        activity.binding.guideButton.performClick();
        TestApp.await(() -> ((Fragment)activity.fragments.get(2)).isVisible());
        Assert.assertEquals(R.id.nav_message, activity.binding.bottomNav.getSelectedItemId());
        Assert.assertTrue(((Boolean)SharedPrefs.getInstance().get("user_guide", Boolean.FALSE)));
    }
}
