package app.util;

import android.app.Activity;
import android.content.Intent;
import apiserver.ApiServer;
import app.common.UserManager;
import app.config.ServiceConfig;
import app.db.UserStore;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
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
public class ExpiredTokenRetryTest {
    private static final String EXPIRED = "demo-expired-token";
    private ApiServer server;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static void storeExpiredUser(String password) throws Exception {
        UserVO user = new UserVO();
        user.setUserName("demo");
        user.setPassword(password);
        user.setToken(EXPIRED);
        user.setLogin(true);
        UserStore.getDao().create(user);
    }

    private static HomePageActivity scan(String code) {
        HomePageActivity home = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.onActivityResult(20, -1, new Intent().putExtra("result", code));
        return home;
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgainOnce() throws Exception {
        ExpiredTokenRetryTest.storeExpiredUser(null);
        HomePageActivity home = ExpiredTokenRetryTest.scan("DEV-0001");
        TestApp.await(() -> Shadows.shadowOf((Activity)home).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf((Activity)home).getNextStartedActivity();
        Assert.assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Assert.assertEquals((this.server.baseUrl() + "pages/device/DEV-0001"), page.getStringExtra("PARAM_1"));
        String token = UserManager.getInstance().getCurrentUser().getToken();
        Assert.assertNotEquals(EXPIRED, token);
        Assert.assertEquals(token, ServiceConfig.token);
        Assert.assertEquals("200", TestApp.post(this.server, "restApi/test", "token=" + token).getString("code"));
        Thread.sleep(300L);
        TestApp.await(() -> true);
        Assert.assertNull(Shadows.shadowOf((Activity)home).getNextStartedActivity());
    }

    @Test
    public void failedRefreshShowsItsError() throws Exception {
        ExpiredTokenRetryTest.storeExpiredUser("changed-elsewhere");
        String message = TestApp.post(this.server, "restApi/refreshToken", "username=demo&password=changed-elsewhere").getString("message");
        HomePageActivity home = ExpiredTokenRetryTest.scan("DEV-0001");
        TestApp.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertNull(Shadows.shadowOf((Activity)home).getNextStartedActivity());
        Assert.assertEquals(EXPIRED, UserManager.getInstance().getCurrentUser().getToken());
    }
}
