/*
 * Walks the head icon flow of the "my" tab. A JavaScript bridge call from the page opens the image
 * picker, its result opens a crop screen, and the crop result is either uploaded and passed back
 * to the page or reported in a toast. setUp logs in, grants camera and storage permissions, opens
 * the home activity and switches the bottom navigation to the "my" tab, whose WebFragment holds
 * the bridge. pickAndOpenCrop drives the picker and records the crop request in the crop field,
 * which returnCrop then answers, so each test calls them in that order. The success case checks a
 * square crop and the icon URL the server reports; the failing case deletes the picked file first.
 */
package app.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.soundcloud.android.crop.CropImageActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import apiserver.ApiServer;
import app.ui.action.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseHeadIconFileTest {

    private ApiServer server;
    private HomePageActivity activity;
    private WebFragment tab;
    /**
     * Crop request recorded by pickAndOpenCrop; returnCrop reads its intent, so it is null until
     * that helper has run.
     */
    private ShadowActivity.IntentForResult crop;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        // Granted before the activity is built, so the flow does not stop at these permissions.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.nav_my);
        TestApp.await(() -> true);
        // currentIndex points at the tab just selected, so this is the "my" tab's WebFragment.
        tab = (WebFragment) activity.fragments.get(activity.currentIndex);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The "my" page asks for a head icon; the picker (500) answers with the image; returns the crop screen it opens (6709). */
    private CropImageActivity pickAndOpenCrop(String image, boolean vanishes) {
        ((PeltafenJSInterface) shadowOf(tab.binding.webView).getJavascriptInterface("PeltafenJSInterface")).chooseHeadIconFile();
        // Runs posted main-thread work so the picker's start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because a request started from a fragment carries the
        // fragment's index in the upper bits.
        assertEquals(500, picker.requestCode & 0xffff);
        // Answers the picker with a one-entry list holding the given image path.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(image))));
        crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(6709, crop.requestCode & 0xffff);
        // Deleting the source after the crop is requested but before the crop screen starts makes
        // its loading fail.
        if (vanishes) {
            new File(image).delete();
        }
        // The recorded crop intent becomes a real crop activity, so its own result can be sent
        // back later.
        return Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
    }

    private void returnCrop(CropImageActivity cropScreen) {
        // Forwards the crop screen's result code and intent to the home activity as the answer to
        // the recorded crop request.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    @Test
    public void thePickedImageIsCroppedSquareUploadedAndSetAsTheIcon() throws Exception {
        CropImageActivity cropScreen = pickAndOpenCrop(TestApp.image("me.jpg", 300, 200), false);
        // Waits for the latest dialog to close, meaning the image has loaded, before pressing
        // Done.
        TestApp.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        TestApp.await(cropScreen::isFinishing);
        Uri output = shadowOf(cropScreen).getResultIntent().getParcelableExtra("output");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size; the 300 by 200 source must come out with equal
        // sides.
        BitmapFactory.decodeFile(output.getPath(), size);
        assertEquals(size.outWidth, size.outHeight);
        returnCrop(cropScreen);

        TestApp.await(() -> shadowOf(tab.binding.webView).getLastLoadedUrl().startsWith("javascript:uploadFileSuccess"));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // Cuts the javascript call down to its single quoted argument, the new icon URL.
        String icon = shadowOf(tab.binding.webView).getLastLoadedUrl().replaceAll("javascript:uploadFileSuccess\\('(.*)'\\)", "$1");
        assertTrue(icon, icon.startsWith(server.baseUrl() + "files/") && icon.endsWith(".png"));
        // A new login answer must report the same URL, showing the upload changed the stored user.
        assertEquals(icon, TestApp.post(server, "restApi/login", "username=demo").getString("iconUrl"));
    }

    @Test
    public void aCropThatFailsTellsTheUserWhyAndUploadsNothing() throws Exception {
        // Page URL before the flow, compared at the end to show no success call was loaded.
        String page = shadowOf(tab.binding.webView).getLastLoadedUrl();
        CropImageActivity cropScreen = pickAndOpenCrop(TestApp.image("gone.jpg", 300, 200), true);
        TestApp.await(cropScreen::isFinishing);
        // 404 is the crop library's error result, returned because the deleted image cannot be
        // read.
        assertEquals(404, shadowOf(cropScreen).getResultCode());
        returnCrop(cropScreen);

        shadowOf(Looper.getMainLooper()).idle();
        // The toast must carry the message of the Throwable the crop screen put in its error
        // extra.
        assertEquals(((Throwable) shadowOf(cropScreen).getResultIntent().getSerializableExtra("error")).getMessage(),
                ShadowToast.getTextOfLatestToast());
        assertEquals(page, shadowOf(tab.binding.webView).getLastLoadedUrl());
    }
}
