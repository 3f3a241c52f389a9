/*
 * Tests UpdatePasswordActivity, where a logged-in user changes the password. Setup logs in through
 * the test server, saves the user with a known stored password, and sets last_update_token_time to
 * 12345. A test can then see whether the screen changed either value. submit launches a fresh
 * screen from newIntent and passes it to fill, which sets the old, new and confirm fields and
 * clicks confirm. Calling fill alone reuses the same screen.
 */
package com.peltafen.iotplatform.function.login;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.common.UserManager;
import app.util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    private ApiServer server;
    private UserVO user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = TestApp.loginAs(server, "demo");
        // These values are markers. A success must replace the stored password and set the time to
        // 0, and a refusal must leave both as they are set here.
        user.setPassword("stored-before");
        UserManager.getInstance().saveUser(user);
        SharedPrefs.getInstance().put("last_update_token_time", 12345L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private UpdatePasswordActivity submit(String old, String password, String confirm) {
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class,
                UpdatePasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        fill(activity, old, password, confirm);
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
        UpdatePasswordActivity activity = submit("demo123", "newpass1", "newpass1");
        TestApp.await(() -> activity.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals("stored-before", UserManager.getInstance().getCurrentUser().getPassword());
        // -1 is only the default for a missing key, so reading 0 shows that the success path wrote
        // the time back to zero.
        assertEquals(0L, (long) SharedPrefs.getInstance().get("last_update_token_time", -1L));
    }

    @Test
    public void checksAndAServerRefusalChangeNothing() throws Exception {
        // The checks run in order: old password missing, new password missing, shorter than 6
        // characters, then a mismatch. Each check gives its own toast.
        UpdatePasswordActivity activity = submit("", "newpass1", "newpass1");
        assertEquals("请输入旧的密码", ShadowToast.getTextOfLatestToast());
        fill(activity, "demo123", "", "");
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        fill(activity, "demo123", "abc12", "abc12");
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        fill(activity, "demo123", "abc123", "abc124");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // After a phone is saved on the current user, the server refuses the change with a message
        // that the phone does not match the current user, and the screen stays open.
        user.setPhone("13800000002");
        UserManager.getInstance().saveUser(user);
        fill(activity, "demo123", "abc123", "abc123");
        TestApp.await(() -> "手机号与当前用户不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("stored-before", UserManager.getInstance().getCurrentUser().getPassword());
        assertEquals(12345L, (long) SharedPrefs.getInstance().get("last_update_token_time", -1L));
    }
}
