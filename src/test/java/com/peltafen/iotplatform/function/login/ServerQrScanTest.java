/*
 * Tests the scan icon on LoginActivity, which sets the API server from a QR result. Setup stores
 * read_privacy_protocol as 1 before the launch. The first test passes a second ApiServer's address
 * through CaptureActivity, stops the first server and logs in, so the login can only succeed
 * against the scanned server. The second test feeds non-address text and then a refused camera
 * permission. It checks that debug_url still holds the first server's address and that no scanner
 * starts.
 */
package com.peltafen.iotplatform.function.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerQrScanTest {

    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scannedHttpAddressBecomesTheServerOfTheNextLogin() throws Exception {
        // A second server whose address plays the part of the scanned QR text.
        ApiServer scanned = ApiServer.start(0);
        try {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            activity.binding.ivScan.performClick();
            ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            assertEquals(20, scan.requestCode);
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
            // Instead of a camera scan, the capture screen's content root holds a form: the first
            // child takes the text and clicking the second child submits it.
            ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText(scanned.baseUrl());
            form.getChildAt(1).performClick();
            // Hands the capture screen's result code and intent back to LoginActivity as the
            // result of the request it made with code 20.
            shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
            // With the original server stopped, only the scanned server can answer the login
            // below.
            server.stop();
            activity.binding.usernameEdit.setText("demo");
            activity.binding.passwordEdit.setText("demo123");
            activity.binding.btnLogin.performClick();
            TestApp.await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(HomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            scanned.stop();
        }
    }

    @Test
    public void otherTextOrRefusedCameraLeaveTheServerAlone() {
        // A scan result that is no server address gives the wrong-QR toast and leaves debug_url
        // unchanged.
        shadowOf(activity).callOnActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("result", "DEV-0001"));
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(server.baseUrl(), SharedPrefs.getInstance().get("debug_url", ""));
        activity.binding.ivScan.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Clearing earlier intents makes the null check below apply only to what happens after the
        // denial.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请进入系统->应用进行摄像头授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
