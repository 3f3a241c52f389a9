/*
 * Shows the privacy dialog fragment in a bare FragmentActivity and checks its two buttons and its
 * title link. Agreeing closes the dialog and stores the consent flag under the key the login
 * screen reads, so a new LoginActivity no longer adds its privacy dialog. Disagreeing finishes the
 * host and leaves the flag at its default. The title's clickable span starts the web page activity
 * on the server's user agreement path, compared against the local server's base URL.
 */
package app.login.dialog;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's privacy dialog, shown in a plain host: its consent is the one the login screen reads. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    private ApiServer server;
    private FragmentActivity host;
    /**
     * Taken from the fragment after the main looper has run, because show() only schedules the
     * fragment transaction.
     */
    private Dialog dialog;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyPolicyDialog fragment = new PrivacyPolicyDialog();
        fragment.show(host.getSupportFragmentManager(), "privacy");
        // Idling the main looper runs the show() transaction, so getDialog() returns the created
        // dialog.
        shadowOf(getMainLooper()).idle();
        dialog = fragment.getDialog();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeStoresTheConsentThatTheLoginScreenReads() {
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // "0" is returned when the key was never written, so reading "1" proves the click stored
        // the consent.
        assertEquals("1", SharedPrefs.getInstance().get("read_privacy_protocol", "0"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen reads the same key and, with consent stored, adds no fragment under its
        // privacy dialog tag.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("dialogPrivacy"));
    }

    @Test
    public void titleLinkOpensTheAgreementOfTheChosenServerAndDisagreeClosesTheHost() {
        TextView text = dialog.findViewById(R.id.title);
        Spanned spanned = (Spanned) text.getText();
        // First clickable span in the title; its range must cover exactly the policy title text.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《分寸APP用户隐私声明》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        link.onClick(text);
        // The link starts an activity from the host; replaying that intent into a real
        // WebViewActivity shows which URL it loads.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(server.baseUrl() + "restApi/my/user_agreement", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(host.isFinishing());
        // Disagreeing must leave the consent key unwritten.
        assertEquals("0", SharedPrefs.getInstance().get("read_privacy_protocol", "0"));
    }
}
