/*
 * Drives the login screen's hidden server picker under Robolectric. Eight quick taps on the logo
 * show a ServerSelectDialog fragment tagged "dialog", whose radio buttons and address field decide
 * the base URL. That URL is kept in SharedPrefs under "debug_url" and in ApiClient.baseUrl. Each
 * test starts an ApiServer before building LoginActivity and stops it afterwards. The tests show
 * that the picker reopens on the stored choice, that it refuses an empty custom address, and that
 * choosing the default server stores an empty address.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.config.ServiceConfig;
import app.network.repository.ApiClient;
import app.util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectDialogTest {
    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Stored before the activity is built, because setup() runs the activity's creation with
        // whatever the prefs hold at that moment.
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the logo quickly, as LoginActivity.toDebugMode counts them by the wall clock. */
    private Dialog tapLogo(int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(R.id.tm_logo).performClick();
        }
        // The clicks post work to the main looper; idling runs it so that a freshly shown fragment
        // is registered before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        ServerSelectDialog fragment = (ServerSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // Null when the taps did not complete a series long enough to open the picker; the first
        // test relies on this after seven taps.
        return fragment == null ? null : fragment.getDialog();
    }

    /** A user's pause between two series of taps: longer than the 200 ms that keeps a series going. */
    private static void pause() throws InterruptedException {
        Thread.sleep(250);
    }

    @Test
    public void eightQuickTapsOpenTheDialogWhoseCustomAddressIsStoredAndShownAgain() throws Exception {
        // Seven taps fall short; the eighth, still within 200 ms of the seventh, completes the
        // series.
        assertNull(tapLogo(7));
        Dialog dialog = tapLogo(1);
        assertTrue(dialog.isShowing());
        assertTrue(((RadioButton) dialog.findViewById(R.id.test_btn)).isChecked());
        // Before any choice, the custom option is preselected and filled with the stored address,
        // which is the test server's base URL.
        assertEquals(server.baseUrl(), ((EditText) dialog.findViewById(R.id.test_url_edt)).getText().toString());
        ((EditText) dialog.findViewById(R.id.test_url_edt)).setText("http://127.0.0.1:9/");
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("http://127.0.0.1:9/", SharedPrefs.getInstance().get("debug_url", ""));
        assertEquals("http://127.0.0.1:9/", ApiClient.baseUrl);
        // Without this pause, the next eight taps would extend the earlier series instead of
        // starting a new one.
        pause();
        Dialog reopened = tapLogo(8);
        assertTrue(((RadioButton) reopened.findViewById(R.id.test_btn)).isChecked());
        assertEquals("http://127.0.0.1:9/", ((EditText) reopened.findViewById(R.id.test_url_edt)).getText().toString());
    }

    @Test
    public void emptyCustomAddressIsRefusedAndDefaultServerClearsTheAddress() throws Exception {
        Dialog dialog = tapLogo(8);
        ((EditText) dialog.findViewById(R.id.test_url_edt)).setText("");
        dialog.findViewById(R.id.ok).performClick();
        // An empty address only raises a prompt toast: the dialog stays open and "debug_url" keeps
        // its old value.
        assertEquals("请输入测试地址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(server.baseUrl(), SharedPrefs.getInstance().get("debug_url", ""));
        ((RadioButton) dialog.findViewById(R.id.official_btn)).setChecked(true);
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The fallback "x" proves that the key now holds an empty string rather than being absent.
        assertEquals("", SharedPrefs.getInstance().get("debug_url", "x"));
        // With "debug_url" empty, ServiceConfig resolves to its fixed default address.
        assertEquals("https://api.example/", ServiceConfig.getBaseUrl());
        pause();
        assertTrue(((RadioButton) tapLogo(8).findViewById(R.id.official_btn)).isChecked());
    }
}
