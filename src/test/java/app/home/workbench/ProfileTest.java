/*
 * Tests ProfileFragment in a bare FragmentActivity against a test ApiServer on which user "demo"
 * is logged in. setUp copies the department and icon from the server's login answer into the
 * stored user before any fragment exists. Each test then calls show() itself, so data it seeds,
 * such as a download record, must be written before that call. next() turns the next started
 * intent into its class name plus any "PARAM_1" page address, so a single assertion checks both
 * the screen a row opens and the page it loads. The tests cover the header and rows, the
 * permission, pick, crop and upload chain for the avatar, and logout.
 */
package app.home.workbench;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.function.login.UpdatePasswordActivity;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import com.soundcloud.android.crop.CropImageActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import apiserver.ApiServer;
import app.db.DownloadFileDao;
import app.db.UserStore;
import app.download2.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile page, shown in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ApiServer server;
    private FragmentActivity host;
    private ProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // the login screen also keeps the department and the icon
        UserVO user = TestApp.loginAs(server, "demo");
        // The login answer carries deptName and iconUrl; writing them onto the stored user gives
        // the profile header its department and avatar.
        JSONObject answer = TestApp.post(server, "restApi/login", "username=demo");
        user.setDeptName(answer.getString("deptName"));
        user.setHeaderIcon(answer.getString("iconUrl"));
        UserStore.getDao().update(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void show() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        host = controller.get();
        // The theme is applied before setup() creates the window, so the fragment's views inflate
        // with it.
        host.setTheme(R.style.AppTheme);
        controller.setup();
        profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
    }

    private String next() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        String page = intent.getStringExtra("PARAM_1");
        // For example, a row opening a web page yields the WebViewActivity class name, a space and
        // the page URL, while a native screen yields its class name alone.
        return intent.getComponent().getClassName() + (page != null ? " " + page : "");
    }

    @Test
    public void theHeaderShowsTheUserAndEachRowOpensItsPage() throws Exception {
        DownloadFileVO row = new DownloadFileVO();
        row.setFileName("device-manual.txt");
        // One stored download record, written before show(), makes the count in valueFirst read
        // "1".
        DownloadFileDao.getDao().create(row);
        show();

        assertEquals("张三", profile.binding.valueThird.getText().toString());
        assertEquals("示例科技有限公司", profile.binding.valueSecond.getText().toString());
        assertEquals("设备运维部", profile.binding.labelFirst.getText().toString());
        // The avatar address reaches mLabel through data binding, which is applied later; waiting
        // until no bindings are pending makes the next check stable.
        TestApp.await(() -> !profile.binding.hasPendingBindings());
        assertEquals(server.baseUrl() + "files/avatar-demo.png", profile.binding.mLabel);
        assertEquals("1", profile.binding.valueFirst.getText().toString());

        String web = WebViewActivity.class.getName() + " " + server.baseUrl();
        profile.binding.rowSixth.performClick();
        assertEquals(web + "restApi/my/feed_back", next());
        profile.binding.rowTenth.performClick();
        assertEquals(web + "restApi/my/matter?type=1", next());
        profile.binding.rowFourth.performClick();
        assertEquals(web + "restApi/my/matter?type=2", next());
        profile.binding.rowEighth.performClick();
        assertEquals(web + "restApi/my/matter?type=3", next());
        profile.binding.rowThird.performClick();
        assertEquals(web + "restApi/my/contact_us", next());
        profile.binding.rowFirst.performClick();
        assertEquals(web + "restApi/my/about_us", next());
        profile.binding.rowEleventh.performClick();
        assertEquals(UpdatePasswordActivity.class.getName(), next());
        profile.binding.rowFifth.performClick();
        assertEquals(DownloadManageMainActivity.class.getName(), next());
    }

    @Test
    public void theAvatarIsPickedCroppedUploadedAndShown() throws Exception {
        show();
        profile.binding.iconView.performClick();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Every entry is -1 (PackageManager.PERMISSION_DENIED), so the fragment shows a toast
        // sending the user to the system settings instead of opening the picker.
        host.onRequestPermissionsResult(shadowOf(host).getLastRequestedPermission().requestCode, perms, new int[]{-1, -1, -1});
        assertEquals("请进入系统->应用进行摄像头和读写文件授权", ShadowToast.getTextOfLatestToast());

        // With the permissions granted, the second tap skips the request and starts the Matisse
        // picker for a result.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(perms);
        profile.binding.iconView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Hands back one 300 by 200 image as if it were chosen in the picker; the fragment answers
        // by starting the crop screen for a result.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(TestApp.image("me.jpg", 300, 200)))));

        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built for real from its intent, so its done button produces a genuine
        // result code and result intent.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The crop screen shows a dialog while it loads the image; the done button is pressed only
        // after that dialog closes.
        TestApp.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        TestApp.await(cropScreen::isFinishing);
        // Feeding the crop result back to the host starts the upload, whose success is signalled
        // by the toast awaited next.
        shadowOf(host).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        TestApp.await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String icon = profile.binding.mLabel;
        // The server names the uploaded icon itself, so only the prefix and extension are checked;
        // the message argument prints the actual value on failure.
        assertTrue(icon, icon.startsWith(server.baseUrl() + "files/") && icon.endsWith(".png"));
        assertEquals(icon, UserSession.getInstance().loadUser().getHeaderIcon());
        // The new address must reach the view, the local session and the server's own user record.
        assertEquals(icon, TestApp.post(server, "restApi/login", "username=demo").getString("iconUrl"));
        // The loading dialog field is cleared once the upload finishes.
        assertNull(profile.loadingDialog);
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        // The token is read before logout, because logout resets the stored session.
        String token = UserSession.getInstance().loadUser().getToken();
        show();
        profile.binding.rowSeventh.performClick();

        // Logout finishes the host and starts the login screen in a single click.
        assertTrue(host.isFinishing());
        assertEquals(LoginActivity.class.getName(), next());
        assertFalse(UserSession.getInstance().loadUser().isLogin());
        // The server-side logout runs in the background, so the old token is polled until the
        // server answers it with code "700".
        TestApp.await(() -> {
            try {
                return "700".equals(TestApp.post(server, "restApi/test", "token=" + token).getString("code"));
            } catch (Exception e) {
                // post throws checked exceptions, which the lambda cannot throw, so they are
                // rethrown unchecked.
                throw new RuntimeException(e);
            }
        });
    }
}
