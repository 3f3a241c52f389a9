package app.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {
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
    public void singlePageLinksLoadInPlaceOthersOpenAPageDialerOrPaymentAppOrNothing() throws Exception {
        UserVO user = TestApp.loginAs(this.server, "demo");
        String here = this.server.baseUrl() + "restApi/my/index.html";
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)RuntimeEnvironment.getApplication(), (String)here)).setup().get();
        WebView webView = page.getBinding().webView;
        ShadowWebView web = Shadows.shadowOf((WebView)webView);
        ShadowActivity activity = Shadows.shadowOf((Activity)page);
        WebViewClient client = web.getWebViewClient();
        page.getBinding().webView.loadUrl("about:blank");
        Assert.assertTrue(client.shouldOverrideUrlLoading(webView, here));
        Assert.assertEquals(here, web.getLastLoadedUrl());
        String single = this.server.baseUrl() + "restApi/my/about_us?PeltafenSinglePage=true";
        Assert.assertTrue(client.shouldOverrideUrlLoading(webView, single));
        Assert.assertEquals(single, web.getLastLoadedUrl());
        Assert.assertEquals(("Bearer " + user.getToken()), web.getLastAdditionalHttpHeaders().get("Authorization"));
        String foreign = "http://other.example/help?PeltafenSinglePage=true";
        Assert.assertTrue(client.shouldOverrideUrlLoading(webView, foreign));
        Assert.assertEquals(foreign, web.getLastLoadedUrl());
        Assert.assertNull(web.getLastAdditionalHttpHeaders());
        Assert.assertNull(activity.getNextStartedActivity());
        String other = this.server.baseUrl() + "pages/device/DEV-0001";
        Assert.assertTrue(client.shouldOverrideUrlLoading(webView, other));
        Intent opened = activity.getNextStartedActivity();
        Assert.assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        Assert.assertEquals(other, opened.getStringExtra("PARAM_1"));
        Assert.assertEquals(foreign, web.getLastLoadedUrl());
        for (String app : new String[]{"tel:4008001234", "weixin://wap/pay?prepayid=wx1", "alipays://platformapi/startapp?appId=20000067"}) {
            Assert.assertTrue(client.shouldOverrideUrlLoading(webView, app));
            Intent intent = activity.getNextStartedActivity();
            Assert.assertEquals((app.startsWith("tel:") ? "android.intent.action.DIAL" : "android.intent.action.VIEW"), intent.getAction());
            Assert.assertEquals(Uri.parse((String)app), intent.getData());
        }
        Assert.assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:service@example.com"));
        Assert.assertNull(activity.getNextStartedActivity());
        Assert.assertEquals(foreign, web.getLastLoadedUrl());
    }
}
