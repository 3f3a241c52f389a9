/*
 * Tests the first step of the password reset in ForgetPasswordActivity: the phone and code fields
 * and the next button. A code the server accepts finishes the screen and starts
 * ForgetPasswordActivity2 with the phone in PARAM and the code in PARAM_1. Empty fields and a
 * wrong code keep the screen open and start nothing.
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
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {

    private ApiServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rightCodeOpensStepTwoWithPhoneAndCode() throws Exception {
        // 135790 is the code the freshly started test server accepts for this phone.
        activity.binding.phoneEdit.setText("13800000002");
        activity.binding.codeEdit.setText("135790");
        activity.binding.btnNext.performClick();
        TestApp.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("PARAM"));
        assertEquals("135790", next.getStringExtra("PARAM_1"));
    }

    @Test
    public void emptyFieldsAndAWrongCodeKeepTheScreen() throws Exception {
        // The phone is checked before the code. With both fields empty only the phone toast
        // appears, and a second click with the phone filled reaches the code check.
        activity.binding.btnNext.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        activity.binding.phoneEdit.setText("13800000002");
        activity.binding.btnNext.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        activity.binding.codeEdit.setText("111111");
        activity.binding.btnNext.performClick();
        // With both fields filled the code goes to the server, and its refusal shows as the
        // wrong-code toast. That toast is waited for, not read at once.
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
