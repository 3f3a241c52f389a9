/*
 * Runs the page's scan request through the JavaScript bridge and answers the scanner activity by
 * hand, checking how the scanned text comes back to the page. In a standalone page the result is
 * passed through evaluateJavascript, while in the home screen's tab it is loaded as a javascript:
 * URL with percent signs escaped. An empty result and a refused camera permission only produce
 * toasts and no call into the page.
 */
package com.peltafen.iotplatform.function.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.ui.action.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenScanCameraTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh page activity for the my page on each call.
     */
    private static WebViewActivity page() {
        return Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
    }

    /** The page asks for the scanner; the scanner (started for 20) answers with the text. */
    private static void scan(Activity activity, WebView webView, String text) {
        ((PeltafenJSInterface) shadowOf(webView).getJavascriptInterface("PeltafenJSInterface")).openScanCamera();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Only the low 16 bits are compared because a request started from a fragment carries
        // extra bits above them, and the tab case in the first test depends on this.
        assertEquals(20, scanner.requestCode & 0xffff);
        // The scanner's answer is an OK result with the text in the "result" extra.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    @Test
    public void theScannedTextReachesThePageInAPageAndInATab() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity activity = page();
        scan(activity, activity.getBinding().webView, "DEV-0001 'a'");
        // Single quotes in the text pass through unchanged inside the double-quoted argument.
        assertEquals("onScanResult(\"DEV-0001 'a'\")", shadowOf(activity.getBinding().webView).getLastEvaluatedJavascript());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.binding.bottomNav.setSelectedItemId(R.id.nav_my);
        TestApp.await(() -> true);
        // The current index picks the fragment of the tab just selected.
        WebView tab = ((WebFragment) home.fragments.get(home.currentIndex)).binding.webView;
        scan(home, tab, "50%");
        // Through loadUrl the WebView URL-decodes the text, so "50%" has to reach it as "50%25".
        assertEquals("javascript:onScanResult(\"50%25\")", shadowOf(tab).getLastLoadedUrl());
    }

    @Test
    public void anEmptyResultOrARefusedCameraOnlyTellsTheUser() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebViewActivity activity = page();
        // Empty scanned text is not passed to the page, and only a toast follows.
        scan(activity, activity.getBinding().webView, "");
        assertEquals("扫码内容为空", ShadowToast.getTextOfLatestToast());

        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ((PeltafenJSInterface) shadowOf(activity.getBinding().webView).getJavascriptInterface("PeltafenJSInterface")).openScanCamera();
        shadowOf(Looper.getMainLooper()).idle();
        // The denial is delivered by hand with the request code the activity actually used, and a
        // toast follows.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请进入系统->应用进行摄像头授权", ShadowToast.getTextOfLatestToast());
        // After a denial the only started activity is the permission request itself, so the
        // scanner never opens and nothing is evaluated in the page.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(shadowOf(activity.getBinding().webView).getLastEvaluatedJavascript());
    }
}
