package com.peltafen.iotplatform.function.login;

import android.app.Activity;
import android.content.Intent;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity2;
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
public class VerifyCodeTest {
    private ApiServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
        this.activity = (ForgetPasswordActivity)Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void rightCodeOpensStepTwoWithPhoneAndCode() throws Exception {
        this.activity.binding.phoneEdit.setText("13800000002");
        this.activity.binding.codeEdit.setText("135790");
        this.activity.binding.btnNext.performClick();
        TestApp.await(() -> ((ForgetPasswordActivity)this.activity).isFinishing());
        Intent next = Shadows.shadowOf((Activity)this.activity).getNextStartedActivity();
        Assert.assertEquals(ForgetPasswordActivity2.class.getName(), next.getComponent().getClassName());
        Assert.assertEquals("13800000002", next.getStringExtra("PARAM"));
        Assert.assertEquals("135790", next.getStringExtra("PARAM_1"));
    }

    @Test
    public void emptyFieldsAndAWrongCodeKeepTheScreen() throws Exception {
        this.activity.binding.btnNext.performClick();
        Assert.assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        this.activity.binding.phoneEdit.setText("13800000002");
        this.activity.binding.btnNext.performClick();
        Assert.assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        this.activity.binding.codeEdit.setText("111111");
        this.activity.binding.btnNext.performClick();
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertFalse(this.activity.isFinishing());
        Assert.assertNull(Shadows.shadowOf((Activity)this.activity).getNextStartedActivity());
    }
}
