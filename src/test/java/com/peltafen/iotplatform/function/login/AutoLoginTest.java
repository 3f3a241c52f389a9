/*
 * Checks that LoginActivity skips its form when the stored user is marked logged in, and shows the
 * form otherwise. Before each test a fresh ApiServer is started through TestApp, and it is stopped
 * after the test. The test logs in through that server and launches the activity, then clears the
 * stored login flag and launches the activity again.
 */
package com.peltafen.iotplatform.function.login;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.db.UserStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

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
    public void storedLoggedInUserOpensHomePageStraightAway() throws Exception {
        UserVO user = TestApp.loginAs(server, "demo");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(HomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing the flag and writing it back through the DAO is the only change this test makes
        // between the two launches, so the second launch shows what the skip depends on.
        user.setLogin(false);
        UserStore.getDao().update(user);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
