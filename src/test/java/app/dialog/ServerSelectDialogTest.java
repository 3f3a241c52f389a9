package app.dialog;

import com.peltafen.iotplatform.R;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import apiserver.ApiServer;
import app.config.ServiceConfig;
import app.dialog.ServerSelectDialog;
import app.network.repository.ApiClient;
import app.util.SharedPrefs;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.LoginActivity;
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
public class ServerSelectDialogTest {
    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        this.activity = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private Dialog tapLogo(int times) {
        for (int i = 0; i < times; ++i) {
            this.activity.findViewById(R.id.tm_logo).performClick();
        }
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        ServerSelectDialog fragment = (ServerSelectDialog)this.activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void eightQuickTapsOpenTheDialogWhoseCustomAddressIsStoredAndShownAgain() {
        Assert.assertNull(this.tapLogo(7));
        Dialog dialog = this.tapLogo(1);
        Assert.assertTrue(dialog.isShowing());
        Assert.assertTrue(((RadioButton)dialog.findViewById(R.id.test_btn)).isChecked());
        Assert.assertEquals(this.server.baseUrl(), ((EditText)dialog.findViewById(R.id.test_url_edt)).getText().toString());
        ((EditText)dialog.findViewById(R.id.test_url_edt)).setText("http://127.0.0.1:9/");
        dialog.findViewById(R.id.ok).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        Assert.assertFalse(dialog.isShowing());
        Assert.assertEquals("http://127.0.0.1:9/", SharedPrefs.getInstance().get("debug_url", ""));
        Assert.assertEquals("http://127.0.0.1:9/", ApiClient.baseUrl);
        Dialog reopened = this.tapLogo(8);
        Assert.assertTrue(((RadioButton)reopened.findViewById(R.id.test_btn)).isChecked());
        Assert.assertEquals("http://127.0.0.1:9/", ((EditText)reopened.findViewById(R.id.test_url_edt)).getText().toString());
    }

    @Test
    public void emptyCustomAddressIsRefusedAndDefaultServerClearsTheAddress() {
        Dialog dialog = this.tapLogo(8);
        ((EditText)dialog.findViewById(R.id.test_url_edt)).setText("");
        dialog.findViewById(R.id.ok).performClick();
        Assert.assertEquals("请输入测试地址", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(dialog.isShowing());
        Assert.assertEquals(this.server.baseUrl(), SharedPrefs.getInstance().get("debug_url", ""));
        ((RadioButton)dialog.findViewById(R.id.official_btn)).setChecked(true);
        dialog.findViewById(R.id.ok).performClick();
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        Assert.assertFalse(dialog.isShowing());
        Assert.assertEquals("", SharedPrefs.getInstance().get("debug_url", "x"));
        Assert.assertEquals("http://api.example/", ServiceConfig.getBaseUrl());
        Assert.assertTrue(((RadioButton)this.tapLogo(8).findViewById(R.id.official_btn)).isChecked());
    }
}
