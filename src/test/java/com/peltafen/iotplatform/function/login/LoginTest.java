package com.peltafen.iotplatform.function.login;

import android.app.Activity;
import android.content.Intent;
import apiserver.ApiServer;
import app.config.ServiceConfig;
import app.db.UserStore;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer server;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static LoginActivity clickLogin(LoginActivity activity, String username, String password) {
        activity.binding.usernameEdit.setText(username);
        activity.binding.passwordEdit.setText(password);
        activity.binding.btnLogin.performClick();
        return activity;
    }

    private static LoginActivity start() {
        return (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void knownUserLogsInReplacesTheStoredUserAndOpensHomePage() throws Exception {
        UserVO earlier = new UserVO();
        earlier.setUserName("lisi");
        UserStore.getDao().create(earlier);
        LoginActivity activity = LoginTest.clickLogin(LoginTest.start(), "demo", "demo123");
        TestApp.await(() -> ((LoginActivity)activity).isFinishing());
        Intent next = Shadows.shadowOf((Activity)activity).getNextStartedActivity();
        Assert.assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        List users = UserStore.getDao().queryForAll();
        Assert.assertEquals(1L, (long)users.size());
        UserVO user = (UserVO)users.get(0);
        Assert.assertEquals("demo", user.getUserName());
        Assert.assertEquals("示例科技有限公司", user.getCorpName());
        Assert.assertTrue(user.isLogin());
        Assert.assertEquals(user.getToken(), ServiceConfig.token);
        Assert.assertEquals("200", TestApp.post(this.server, "restApi/test", "token=" + user.getToken()).getString("code"));
    }

    @Test
    public void unknownUserGetsTheServersMessageAndStays() throws Exception {
        String message = TestApp.post(this.server, "restApi/login", "username=nobody").getString("message");
        LoginActivity activity = LoginTest.clickLogin(LoginTest.start(), "nobody", "secret");
        TestApp.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertFalse(activity.isFinishing());
        Assert.assertNull(Shadows.shadowOf((Activity)activity).getNextStartedActivity());
        Assert.assertTrue(UserStore.getDao().queryForAll().isEmpty());
    }

    @Test
    public void emptyUsernameOrPasswordGivesItsToastAndSendsNothing() throws Exception {
        LoginActivity activity = LoginTest.clickLogin(LoginTest.start(), "  ", "demo123");
        Assert.assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        LoginTest.clickLogin(activity, "demo", "");
        Assert.assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300L);
        TestApp.await(() -> true);
        Assert.assertFalse(activity.isFinishing());
        Assert.assertTrue(UserStore.getDao().queryForAll().isEmpty());
    }
}
