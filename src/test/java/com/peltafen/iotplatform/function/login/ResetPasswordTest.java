/*
 * Covers the second step of the password reset, ForgetPasswordActivity2, which receives the phone
 * in the PARAM extra and the verified code in PARAM_1. open builds the screen for one phone with a
 * chosen code. submit fills the new-password and confirm fields and clicks confirm. With a code
 * the server accepts, the screen finishes with a success toast. The local checks and a refusal
 * from the server keep the screen open.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Intent;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * These are the same extras that VerifyCodeTest expects step one to pass, so this screen is
     * opened the way step one would open it.
     */
    private ForgetPasswordActivity2 open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity2.class)
                .putExtra("PARAM", "13800000002").putExtra("PARAM_1", code);
        return Robolectric.buildActivity(ForgetPasswordActivity2.class, intent).setup().get();
    }

    private void submit(ForgetPasswordActivity2 activity, String password, String confirm) {
        activity.binding.passwordEdit.setText(password);
        activity.binding.confirmPasswordEdit.setText(confirm);
        activity.binding.btnConfirm.performClick();
    }

    @Test
    public void newPasswordWithTheVerifiedCodeResetsAndGoesBack() throws Exception {
        ForgetPasswordActivity2 activity = open("135790");
        submit(activity, "newpass1", "newpass1");
        TestApp.await(() -> activity.isFinishing());
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordRulesAndAServerRefusalKeepTheScreen() throws Exception {
        ForgetPasswordActivity2 activity = open("111111");
        // The local checks run in order: empty, shorter than 6 characters, then a mismatch, and
        // each gives its toast at once. abc12 has 5 characters, so it fails the length check.
        submit(activity, "", "");
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "abc12", "abc12");
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        submit(activity, "abc123", "abc124");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        submit(activity, "abc123", "abc123");
        // Only this valid pair is waited on, because its answer comes from the server, which
        // refuses code 111111 with the wrong-code toast.
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
