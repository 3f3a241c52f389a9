/*
 * Checks the privacy consent dialog that LoginActivity shows under the tag dialogPrivacy while
 * consent is not stored. Agreeing stores the flag in SharedPrefs and starts JPush, and declining
 * finishes the screen. The title link opens the agreement page in WebViewActivity, falling back to
 * a bundled copy. Each test gets a fresh local ApiServer and a new LoginActivity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.util.SharedPrefs;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private ApiServer server;
    private LoginActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogPrivacy")).getDialog();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeStoresConsentStartsPushAndIsNotAskedAgain() {
        dialog.findViewById(R.id.ok).performClick();
        // Idling lets the dismissal and any posted work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The flag reads "1" once agreed; "0" is only the default passed to get().
        assertEquals("1", SharedPrefs.getInstance().get("read_privacy_protocol", "0"));
        assertTrue(JPushInterface.isRunning(activity));
        assertFalse(dialog.isShowing());
        // A second login screen finds the stored flag and adds no dialog fragment.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("dialogPrivacy"));
    }

    @Test
    public void disagreeClosesTheLoginScreenWithoutConsent() {
        dialog.findViewById(R.id.cancel).performClick();
        // Declining finishes the activity without writing the flag or starting push.
        assertTrue(activity.isFinishing());
        assertEquals("0", SharedPrefs.getInstance().get("read_privacy_protocol", "0"));
        assertFalse(JPushInterface.isRunning(activity));
    }

    @Test
    public void titleLinkOpensServerPageAndFallsBackToAssetPageOnLoadError() {
        TextView content = dialog.findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span must cover exactly the bracketed title of the privacy
        // statement.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《星河物联平台用户隐私声明》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(content);
        // The click starts WebViewActivity; its intent is built into a real activity here so that
        // the WebView's load can be checked.
        Intent page = shadowOf(activity).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "restApi/my/user_agreement", shadowOf(webView).getLastLoadedUrl());
        // A host lookup error is reported and then progress reaches 100; after this the page
        // finishes itself and starts another WebViewActivity on the asset file.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertTrue(web.isFinishing());
        WebViewActivity cached = Robolectric.buildActivity(WebViewActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) cached.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
