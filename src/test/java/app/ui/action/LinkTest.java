/*
 * Checks how the web page activity's WebViewClient routes links through shouldOverrideUrlLoading,
 * which returns true for every link tried here. Server links that are the current page or carry
 * the single-page flag load in the same WebView with the login token as a Bearer header. A foreign
 * single-page link also loads in place but with no header map. Other server links start a new
 * WebViewActivity with the URL as an extra, tel links open the dialer, two app schemes open a VIEW
 * intent, and a mailto link starts nothing and leaves the page unchanged.
 */
package app.ui.action;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {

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
    public void singlePageLinksLoadInPlaceOthersOpenAPageDialerOrPaymentAppOrNothing() throws Exception {
        UserVO user = TestApp.loginAs(server, "demo");
        String here = server.baseUrl() + "restApi/my/index.html";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), here)).setup().get();
        WebView webView = page.getBinding().webView;
        ShadowWebView web = shadowOf(webView);
        ShadowActivity activity = shadowOf(page);
        WebViewClient client = web.getWebViewClient();
        // Loading a blank page first means the next assertion can only pass if the current page
        // was loaded again.
        page.getBinding().webView.loadUrl("about:blank");
        assertTrue(client.shouldOverrideUrlLoading(webView, here));
        assertEquals(here, web.getLastLoadedUrl());
        String single = server.baseUrl() + "restApi/my/about_us?PeltafenSinglePage=true";
        assertTrue(client.shouldOverrideUrlLoading(webView, single));
        assertEquals(single, web.getLastLoadedUrl());
        // The token header is added only for server links; the foreign link below gets none.
        assertEquals("Bearer " + user.getToken(), web.getLastAdditionalHttpHeaders().get("Authorization"));
        String foreign = "http://other.example/help?PeltafenSinglePage=true";
        assertTrue(client.shouldOverrideUrlLoading(webView, foreign));
        assertEquals(foreign, web.getLastLoadedUrl());
        // Null shows the foreign load was made without any header map.
        assertNull(web.getLastAdditionalHttpHeaders());
        // Neither in-place load started an activity.
        assertNull(activity.getNextStartedActivity());
        String other = server.baseUrl() + "pages/device/DEV-0001";
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        Intent opened = activity.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The new page receives the link unchanged under its first parameter extra.
        assertEquals(other, opened.getStringExtra("PARAM_1"));
        // The WebView itself stays on the foreign link; only the new activity got this one.
        assertEquals(foreign, web.getLastLoadedUrl());
        // Each app link must give exactly one intent carrying the unchanged URI; only tel uses
        // ACTION_DIAL.
        for (String app : new String[]{"tel:4008001234", "weixin://wap/pay?prepayid=wx1", "alipays://platformapi/startapp?appId=20000067"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, app));
            Intent intent = activity.getNextStartedActivity();
            assertEquals(app.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(app), intent.getData());
        }
        // mailto is claimed but produces no activity and no load.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:service@example.com"));
        assertNull(activity.getNextStartedActivity());
        assertEquals(foreign, web.getLastLoadedUrl());
    }
}
