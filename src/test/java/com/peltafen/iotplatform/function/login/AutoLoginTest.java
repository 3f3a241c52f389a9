package com.peltafen.iotplatform.function.login;

import android.app.Activity;
import apiserver.ApiServer;
import app.db.UserStore;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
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
    public void storedLoggedInUserOpensHomePageStraightAway() throws Exception {
        UserVO user = TestApp.loginAs(this.server, "demo");
        LoginActivity activity = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
        Assert.assertTrue(activity.isFinishing());
        Assert.assertEquals(HomePageActivity.class.getName(), Shadows.shadowOf((Activity)activity).getNextStartedActivity().getComponent().getClassName());
        user.setLogin(false);
        UserStore.getDao().update(user);
        LoginActivity again = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
        Assert.assertFalse(again.isFinishing());
        Assert.assertNull(Shadows.shadowOf((Activity)again).getNextStartedActivity());
    }
}
