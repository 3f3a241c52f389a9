package com.peltafen.iotplatform.function.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OpenForgetPasswordTest {
    @Test
    public void linkOpensForgetPasswordScreenWhoseBackArrowClosesIt() {
        LoginActivity login = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvForgetPassword.performClick();
        Intent started = Shadows.shadowOf((Activity)login).getNextStartedActivity();
        Assert.assertEquals(ForgetPasswordActivity.class.getName(), started.getComponent().getClassName());
        ForgetPasswordActivity screen = (ForgetPasswordActivity)Robolectric.buildActivity(ForgetPasswordActivity.class, (Intent)started).setup().get();
        Toolbar toolbar = screen.getToolbar();
        Assert.assertTrue(toolbar.isShown());
        View back = null;
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            if (!(toolbar.getChildAt(i) instanceof ImageButton)) continue;
            back = toolbar.getChildAt(i);
        }
        back.performClick();
        Assert.assertTrue(screen.isFinishing());
    }
}
