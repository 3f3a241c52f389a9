package com.peltafen.iotplatform.function.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.R;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import app.ui.action.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseFileTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks the bridge for files and answers the picker (started for 500) with the given images. */
    private static void pick(Activity activity, WebView webView, String max, String... paths) {
        ((PeltafenJSInterface) shadowOf(webView).getJavascriptInterface("PeltafenJSInterface")).chooseFile(max, "report-7");
        // Runs the main looper so queued work from chooseFile is done before the started activity
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Only the low 16 bits are compared: a request started from a fragment carries the
        // fragment's index in the upper bits. For example, from the fragment at index 0 the code
        // is (1 << 16) + 500 = 66036, and 66036 & 0xffff = 500.
        assertEquals(500, picker.requestCode & 0xffff);
        // Answers the picker with the selected paths in Matisse's selection-path extra, as the
        // picker itself would return them.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(paths))));
    }

    @Test
    public void twoImagesAreUploadedAndThePageGetsTheirAddressesAndKeys() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        WebView webView = activity.getBinding().webView;

        // Picks two images, a 2000x1000 JPEG and a 30x30 PNG, within the allowed count of "2".
        pick(activity, webView, "2", TestApp.image("a.jpg", 2000, 1000), TestApp.image("b.png", 30, 30));

        // The upload runs in the background; await idles the main looper until the callback URL
        // appears.
        TestApp.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:uploadFileSuccess"));
        // Expects two quoted arguments with two comma-separated values each: groups 1 and 2 are
        // the addresses, and groups 3 and 4 are the keys.
        Matcher call = Pattern.compile("javascript:uploadFileSuccess\\('([^,]+),([^,]+)','([^,]+),([^,]+)'\\)")
                .matcher(shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastLoadedUrl(), call.matches());
        assertEquals(server.baseUrl() + "files/" + call.group(3), call.group(1));
        assertEquals(server.baseUrl() + "files/" + call.group(4), call.group(2));
        // The keys end with the picked names and keep the picking order.
        assertTrue(call.group(3).endsWith("a.jpg") && call.group(4).endsWith("b.png"));
        // Decoding bounds only reads the stored image's size without loading its pixels.
        BitmapFactory.Options stored = new BitmapFactory.Options();
        stored.inJustDecodeBounds = true;
        try (InputStream in = new URL(call.group(1)).openStream()) {
            BitmapFactory.decodeStream(in, null, stored);
        }
        assertEquals(1000, stored.outWidth);
    }

    @Test
    public void inATabTheImageIsUploadedThroughTheTab() throws Exception {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.nav_my);
        // A condition that is already true just runs the main looper once, letting the tab switch
        // finish.
        TestApp.await(() -> true);
        WebFragment tab = (WebFragment) activity.fragments.get(activity.currentIndex);

        // Here HomePageActivity starts the picker on the tab's behalf, which is why pick masks the
        // request code.
        pick(activity, tab.binding.webView, "1", TestApp.image("c.jpg", 40, 20));

        TestApp.await(() -> shadowOf(tab.binding.webView).getLastLoadedUrl().startsWith("javascript:uploadFileSuccess"));
        // A single image gives one quoted address ending in c.jpg; Pattern.quote escapes the base
        // url's dots and colons.
        assertTrue(shadowOf(tab.binding.webView).getLastLoadedUrl().matches(
                "javascript:uploadFileSuccess\\('" + Pattern.quote(server.baseUrl() + "files/") + "[^,']+c\\.jpg'\\)"));
    }

    @Test
    public void aCountThatIsNotPositiveIsRefused() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        PeltafenJSInterface bridge = (PeltafenJSInterface) shadowOf(activity.getBinding().webView).getJavascriptInterface("PeltafenJSInterface");

        // Both zero and a non-numeric count are refused, and the toast shows the raw value.
        for (String max : new String[]{"0", "两"}) {
            bridge.chooseFile(max, "");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("参数不正确maxChooseCount=" + max, ShadowToast.getTextOfLatestToast());
        }
        // Neither refused call started the picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
