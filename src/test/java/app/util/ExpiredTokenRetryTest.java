/*
 * Checks how the app handles a request sent with an expired stored token. A logged-in user row
 * holding the expired token is saved, and a device code is handed to the home screen as a scan
 * result. The first test expects one token refresh, then one resent request that opens the device
 * page. The second test expects the refresh's error as a toast, with the old token kept. Each test
 * starts its own local server and stops it afterwards.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.common.UserManager;
import app.config.ServiceConfig;
import app.db.UserStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpiredTokenRetryTest {

    private static final String EXPIRED = "demo-expired-token";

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
     * Stores a logged-in user that holds the expired token, so the next request the app sends
     * carries it. The stored password differs between the two tests.
     */
    private static void storeExpiredUser(String password) throws Exception {
        UserVO user = new UserVO();
        user.setUserName("demo");
        user.setPassword(password);
        user.setToken(EXPIRED);
        user.setLogin(true);
        UserStore.getDao().create(user);
    }

    private static HomePageActivity scan(String code) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Builds and sets up the home screen, then passes the code to onActivityResult as a
        // successful result in the "result" extra, the way a scanner screen would return it.
        home.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return home;
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestSentAgainOnce() throws Exception {
        storeExpiredUser(null);
        HomePageActivity home = scan("DEV-0001");
        // The refresh and the resend finish off the main thread, so the test waits until the web
        // page screen has been started.
        TestApp.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/device/DEV-0001", page.getStringExtra("PARAM_1"));
        String token = UserManager.getInstance().getCurrentUser().getToken();
        assertNotEquals(EXPIRED, token);
        assertEquals(token, ServiceConfig.token);
        // The new token must be accepted by the server's test endpoint with code 200, which shows
        // it is a working token and not only a different string.
        assertEquals("200", TestApp.post(server, "restApi/test", "token=" + token).getString("code"));
        // Gives a second resend time to happen and lets pending work run. No further page may have
        // been started, which shows the request was sent again only once.
        Thread.sleep(300);
        TestApp.await(() -> true);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void failedRefreshShowsItsError() throws Exception {
        storeExpiredUser("changed-elsewhere");
        // The expected toast text comes from the server itself, by making the same refresh call
        // directly, so the test does not depend on the message wording.
        String message = TestApp.post(server, "restApi/refreshToken", "username=demo&password=changed-elsewhere").getString("message");
        HomePageActivity home = scan("DEV-0001");
        TestApp.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
        // After a failed refresh the stored user still holds the expired token.
        assertEquals(EXPIRED, UserManager.getInstance().getCurrentUser().getToken());
    }
}
