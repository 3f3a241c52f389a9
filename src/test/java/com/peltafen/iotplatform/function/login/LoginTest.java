/*
 * Drives the login form of LoginActivity against a test ApiServer that is started before each test
 * and stopped after it. clickLogin fills the username and password fields and clicks the button,
 * and start builds a fresh activity. The tests then wait through TestApp.await for the reply
 * before they check the next started activity, the toast and the user rows in UserStore. The tests
 * cover a successful login, a user the server rejects, and the two blank-field checks.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Intent;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;
import app.config.ServiceConfig;
import app.db.UserStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the same activity so that a test can chain it onto start() and reuse the screen for
     * a second attempt.
     */
    private static LoginActivity clickLogin(LoginActivity activity, String username, String password) {
        activity.binding.usernameEdit.setText(username);
        activity.binding.passwordEdit.setText(password);
        activity.binding.btnLogin.performClick();
        return activity;
    }

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void knownUserLogsInReplacesTheStoredUserAndOpensHomePage() throws Exception {
        // A user row stored before the login lets the size check below prove that a successful
        // login leaves exactly one row, and that the row belongs to the new user.
        UserVO earlier = new UserVO();
        earlier.setUserName("lisi");
        UserStore.getDao().create(earlier);
        LoginActivity activity = clickLogin(start(), "demo", "demo123");
        TestApp.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        List<UserVO> users = UserStore.getDao().queryForAll();
        assertEquals(1, users.size());
        UserVO user = users.get(0);
        assertEquals("demo", user.getUserName());
        assertEquals("示例科技有限公司", user.getCorpName());
        assertTrue(user.isLogin());
        // The token saved with the user must be the one ServiceConfig now holds, and the server
        // must accept it: a test call that sends it answers code 200.
        assertEquals(user.getToken(), ServiceConfig.token);
        assertEquals("200", TestApp.post(server, "restApi/test", "token=" + user.getToken()).getString("code"));
    }

    @Test
    public void unknownUserGetsTheServersMessageAndStays() throws Exception {
        // Asks the server directly for its reply to this user, so the expected toast text comes
        // from the server instead of being fixed in the test.
        String message = TestApp.post(server, "restApi/login", "username=nobody").getString("message");
        LoginActivity activity = clickLogin(start(), "nobody", "secret");
        TestApp.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(UserStore.getDao().queryForAll().isEmpty());
    }

    @Test
    public void emptyUsernameOrPasswordGivesItsToastAndSendsNothing() throws Exception {
        // A username made only of spaces counts as empty and gives the "username cannot be empty"
        // toast at once.
        LoginActivity activity = clickLogin(start(), "  ", "demo123");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        clickLogin(activity, "demo", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The sleep and an await on a condition that is always true leave time for any request
        // that was sent to finish, so the checks below would notice a login that should not have
        // happened.
        Thread.sleep(300);
        TestApp.await(() -> true);
        assertFalse(activity.isFinishing());
        assertTrue(UserStore.getDao().queryForAll().isEmpty());
    }
}
