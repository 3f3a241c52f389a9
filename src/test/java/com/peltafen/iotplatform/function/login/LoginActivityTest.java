/*
 * Checks the first plain launch of LoginActivity. The login button, the forgot-password link and
 * the scan icon are shown, and a dialog fragment tagged dialogPrivacy is showing over them.
 */
package com.peltafen.iotplatform.function.login;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void firstStartShowsLoginScreenUnderPrivacyDialog() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(activity.binding.btnLogin.isShown());
        assertTrue(activity.binding.tvForgetPassword.isShown());
        assertTrue(activity.binding.ivScan.isShown());
        // If no fragment has this tag, the lookup gives null and the next line fails with a
        // NullPointerException rather than an assertion error.
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogPrivacy");
        assertTrue(privacy.getDialog().isShowing());
    }
}
