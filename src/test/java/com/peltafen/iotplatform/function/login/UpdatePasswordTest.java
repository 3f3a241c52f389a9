package com.peltafen.iotplatform.function.login;

import android.content.Context;
import android.content.Intent;
import apiserver.ApiServer;
import app.common.UserManager;
import app.util.SharedPrefs;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.UpdatePasswordActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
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
public class UpdatePasswordTest {
    private ApiServer server;
    private UserVO user;

    @Before
    public void setUp() throws Exception {
        this.server = TestApp.startServer();
        this.user = TestApp.loginAs(this.server, "demo");
        this.user.setPassword("stored-before");
        UserManager.getInstance().saveUser(this.user);
        SharedPrefs.getInstance().put("last_update_token_time", 12345L);
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private UpdatePasswordActivity submit(String old, String password, String confirm) {
        UpdatePasswordActivity activity = (UpdatePasswordActivity)Robolectric.buildActivity(UpdatePasswordActivity.class, (Intent)UpdatePasswordActivity.newIntent((Context)RuntimeEnvironment.getApplication())).setup().get();
        this.fill(activity, old, password, confirm);
        return activity;
    }

    private void fill(UpdatePasswordActivity activity, String old, String password, String confirm) {
        activity.binding.oldPasswordEdit.setText(old);
        activity.binding.newPasswordEdit.setText(password);
        activity.binding.confirmPasswordEdit.setText(confirm);
        activity.binding.btnConfirm.performClick();
    }

    @Test
    public void changedPasswordIsStoredAndTheTokenRefreshIsDue() throws Exception {
        UpdatePasswordActivity activity = this.submit("demo123", "newpass1", "newpass1");
        TestApp.await(() -> ((UpdatePasswordActivity)activity).isFinishing());
        Assert.assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        Assert.assertNotEquals("stored-before", UserManager.getInstance().getCurrentUser().getPassword());
        Assert.assertEquals(0L, (long)((Long)SharedPrefs.getInstance().get("last_update_token_time", -1L)));
    }

    @Test
    public void checksAndAServerRefusalChangeNothing() throws Exception {
        UpdatePasswordActivity activity = this.submit("", "newpass1", "newpass1");
        Assert.assertEquals("请输入旧的密码", ShadowToast.getTextOfLatestToast());
        this.fill(activity, "demo123", "", "");
        Assert.assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        this.fill(activity, "demo123", "abc12", "abc12");
        Assert.assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        this.fill(activity, "demo123", "abc123", "abc124");
        Assert.assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        this.user.setPhone("13800000002");
        UserManager.getInstance().saveUser(this.user);
        this.fill(activity, "demo123", "abc123", "abc123");
        TestApp.await(() -> "手机号与当前用户不符".equals(ShadowToast.getTextOfLatestToast()));
        Assert.assertFalse(activity.isFinishing());
        Assert.assertEquals("stored-before", UserManager.getInstance().getCurrentUser().getPassword());
        Assert.assertEquals(12345L, (long)((Long)SharedPrefs.getInstance().get("last_update_token_time", -1L)));
    }
}
