package com.peltafen.iotplatform.function.login;

import android.content.Context;
import android.content.Intent;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity2;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private ApiServer server;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private ForgetPasswordActivity2 open(String code) {
        Intent intent = new Intent((Context)RuntimeEnvironment.getApplication(), ForgetPasswordActivity2.class).putExtra("PARAM", "13800000002").putExtra("PARAM_1", code);
        return (ForgetPasswordActivity2)Robolectric.buildActivity(ForgetPasswordActivity2.class, (Intent)intent).setup().get();
    }

    private void submit(ForgetPasswordActivity2 activity, String password, String confirm) {
        activity.binding.passwordEdit.setText(password);
        activity.binding.confirmPasswordEdit.setText(confirm);
        activity.binding.btnConfirm.performClick();
    }

    @Test
    public void newPasswordWithTheVerifiedCodeResetsAndGoesBack() throws Exception {
        ForgetPasswordActivity2 activity = this.open("135790");
        this.submit(activity, "newpass1", "newpass1");
        TestApp.await(() -> ((ForgetPasswordActivity2)activity).isFinishing());
        Assert.assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordRulesAndAServerRefusalKeepTheScreen() throws Exception {
        ForgetPasswordActivity2 activity = this.open("111111");
        this.submit(activity, "", "");
        Assert.assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        this.submit(activity, "abc12", "abc12");
        Assert.assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        this.submit(activity, "abc123", "abc124");
        Assert.assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        this.submit(activity, "abc123", "abc123");
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertFalse(activity.isFinishing());
    }
}
