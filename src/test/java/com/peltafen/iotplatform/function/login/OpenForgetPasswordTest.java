/*
 * Follows the forgot-password link from LoginActivity into ForgetPasswordActivity. The new screen
 * is built from the same intent the link started. The test checks that the screen's toolbar is
 * shown and that clicking its navigation arrow finishes the screen.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenForgetPasswordTest {

    @Test
    public void linkOpensForgetPasswordScreenWhoseBackArrowClosesIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvForgetPassword.performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), started.getComponent().getClassName());
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, started).setup().get();
        Toolbar toolbar = screen.getToolbar();
        assertTrue(toolbar.isShown());
        // The arrow is taken to be the last ImageButton child of the toolbar. If the toolbar has
        // no such child, back stays null and the click below throws.
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                back = toolbar.getChildAt(i);
            }
        }
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
