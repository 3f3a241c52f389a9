/*
 * Checks the server dialog that chooses between the default API address and a custom one. Each
 * open() shows a fresh dialog fragment in the same host with a ServerInputCallback built from
 * null, and the test drives its radio buttons, URL field and OK button. A blank custom address is
 * refused with a toast and the dialog stays open. A filled one is written to shared preferences
 * and to ApiClient's base URL. Choosing the default hides the field, stores an empty address and
 * puts ServiceConfig's default back into ApiClient.
 */
package app.login.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;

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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's server dialog, shown in a plain host with its ServerInputCallback: the choice goes into the running server setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigDialogTest {

    private ApiServer server;
    private FragmentActivity host;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds, shows and returns a new dialog; idling the looper runs the show() transaction so
     * getDialog() is not null.
     */
    private Dialog open() {
        ServerConfigDialog fragment = new ServerConfigDialog();
        fragment.callback = new ServerInputCallback(null);
        fragment.show(host.getSupportFragmentManager(), "server");
        shadowOf(getMainLooper()).idle();
        return fragment.getDialog();
    }

    @Test
    public void customAddressIsStoredInTheRunningSettingAndTheDefaultServerClearsIt() {
        Dialog dialog = open();
        EditText url = dialog.findViewById(R.id.et_url);
        // The dialog opens on the custom option, prefilled with the address currently in use, here
        // the local server's.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_custom)).isChecked());
        assertEquals(server.baseUrl(), url.getText().toString());

        // An empty address is the refused case, so OK must leave the dialog showing.
        url.setText("");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("请输入测试地址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Any non-empty address is accepted; the same string must then appear in preferences and
        // in ApiClient.
        url.setText("http://127.0.0.1:9/");
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("http://127.0.0.1:9/", SharedPrefs.getInstance().get("debug_url", ""));
        assertEquals("http://127.0.0.1:9/", ApiClient.baseUrl);

        // Reopening shows the address stored by the previous OK, so the choice outlives the
        // dialog.
        Dialog again = open();
        assertEquals("http://127.0.0.1:9/", ((EditText) again.findViewById(R.id.et_url)).getText().toString());
        again.findViewById(R.id.rb_default).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_url).getVisibility());
        again.findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        // With default "x", this passes only if the key holds an empty string, not if it is
        // missing.
        assertEquals("", SharedPrefs.getInstance().get("debug_url", "x"));
        // After choosing the default, ServiceConfig and ApiClient must both return the same
        // default address.
        assertEquals("https://api.example/", ServiceConfig.getBaseUrl());
        assertEquals("https://api.example/", ApiClient.baseUrl);
    }
}
