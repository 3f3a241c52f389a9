package com.peltafen.iotplatform.function.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import apiserver.ApiServer;
import app.util.SharedPrefs;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerQrScanTest {
    private ApiServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        this.activity = (LoginActivity)Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    @Test
    public void scannedHttpAddressBecomesTheServerOfTheNextLogin() throws Exception {
        ApiServer scanned = ApiServer.start((int)0);
        try {
            Shadows.shadowOf((Application)this.activity.getApplication()).grantPermissions(new String[]{"android.permission.CAMERA"});
            this.activity.binding.ivScan.performClick();
            ShadowActivity.IntentForResult scan = Shadows.shadowOf((Activity)this.activity).getNextStartedActivityForResult();
            Assert.assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            Assert.assertEquals(20L, (long)scan.requestCode);
            CaptureActivity capture = (CaptureActivity)Robolectric.buildActivity(CaptureActivity.class, (Intent)scan.intent).setup().get();
            ViewGroup form = (ViewGroup)((ViewGroup)capture.findViewById(0x1020002)).getChildAt(0);
            ((EditText)form.getChildAt(0)).setText(scanned.baseUrl());
            form.getChildAt(1).performClick();
            Shadows.shadowOf((Activity)this.activity).receiveResult(scan.intent, Shadows.shadowOf((Activity)capture).getResultCode(), Shadows.shadowOf((Activity)capture).getResultIntent());
            Assert.assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
            this.server.stop();
            this.activity.binding.usernameEdit.setText("demo");
            this.activity.binding.passwordEdit.setText("demo123");
            this.activity.binding.btnLogin.performClick();
            TestApp.await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
            Assert.assertEquals(HomePageActivity.class.getName(), Shadows.shadowOf((Activity)this.activity).getNextStartedActivity().getComponent().getClassName());
        }
        finally {
            scanned.stop();
        }
    }

    @Test
    public void otherTextOrRefusedCameraLeaveTheServerAlone() {
        Shadows.shadowOf((Activity)this.activity).callOnActivityResult(20, -1, new Intent().putExtra("result", "DEV-0001"));
        Assert.assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        Assert.assertEquals(this.server.baseUrl(), SharedPrefs.getInstance().get("debug_url", ""));
        this.activity.binding.ivScan.performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf((Activity)this.activity).getLastRequestedPermission();
        Shadows.shadowOf((Activity)this.activity).clearNextStartedActivities();
        this.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        Assert.assertEquals("请进入系统->应用进行摄像头授权", ShadowToast.getTextOfLatestToast());
        Assert.assertNull(Shadows.shadowOf((Activity)this.activity).getNextStartedActivity());
    }
}
