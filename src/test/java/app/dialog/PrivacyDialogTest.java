package app.dialog;

import com.peltafen.iotplatform.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import apiserver.ApiServer;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private ApiServer server;
    private LoginActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
        this.activity = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
        this.dialog = ((DialogFragment)this.activity.getSupportFragmentManager().findFragmentByTag("dialogPrivacy")).getDialog();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void agreeStoresConsentStartsPushAndIsNotAskedAgain() {
        this.dialog.findViewById(R.id.ok).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        Assert.assertEquals("1", SharedPrefs.getInstance().get("read_privacy_protocol", "0"));
        Assert.assertTrue(JPushInterface.isRunning((Context)this.activity));
        Assert.assertFalse(this.dialog.isShowing());
        LoginActivity next = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
        Assert.assertNull(next.getSupportFragmentManager().findFragmentByTag("dialogPrivacy"));
    }

    @Test
    public void disagreeClosesTheLoginScreenWithoutConsent() {
        this.dialog.findViewById(R.id.cancel).performClick();
        Assert.assertTrue(this.activity.isFinishing());
        Assert.assertEquals("0", SharedPrefs.getInstance().get("read_privacy_protocol", "0"));
        Assert.assertFalse(JPushInterface.isRunning((Context)this.activity));
    }

    @Test
    public void titleLinkOpensServerPageAndFallsBackToAssetPageOnLoadError() {
        TextView content = (TextView)this.dialog.findViewById(R.id.content);
        Spanned text = (Spanned)content.getText();
        ClickableSpan link = ((ClickableSpan[])text.getSpans(0, text.length(), ClickableSpan.class))[0];
        Assert.assertEquals("《星河物联平台用户隐私声明》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick((View)content);
        Intent page = Shadows.shadowOf((Activity)this.activity).getNextStartedActivity();
        WebViewActivity web = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)page).setup().get();
        WebView webView = (WebView)web.findViewById(R.id.webview);
        Assert.assertEquals((this.server.baseUrl() + "restApi/my/user_agreement"), Shadows.shadowOf((WebView)webView).getLastLoadedUrl());
        Shadows.shadowOf((WebView)webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", Shadows.shadowOf((WebView)webView).getLastLoadedUrl());
        Shadows.shadowOf((WebView)webView).getWebChromeClient().onProgressChanged(webView, 100);
        Assert.assertTrue(web.isFinishing());
        WebViewActivity cached = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)Shadows.shadowOf((Activity)web).getNextStartedActivity()).setup().get();
        Assert.assertEquals("file:///android_asset/privacy.html", Shadows.shadowOf((WebView)((WebView)cached.findViewById(R.id.webview))).getLastLoadedUrl());
    }
}
