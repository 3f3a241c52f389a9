package com.peltafen.iotplatform.function.common;

import com.peltafen.iotplatform.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import apiserver.ApiServer;
import app.databinding2.WebBinding;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TitleAndLoadingTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        this.server = TestApp.startServer();
        TestApp.loginAs(this.server, "demo");
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static void idle() {
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
    }

    @Test
    public void pageSetsTitleColoursAndIconsThatRunItsCallbacksAndShowsLoading() {
        WebViewActivity page = (WebViewActivity)Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)RuntimeEnvironment.getApplication(), (String)"restApi/my/index.html")).setup().get();
        WebBinding b = page.getBinding();
        ShadowWebView web = Shadows.shadowOf((WebView)b.webView);
        PeltafenJSInterface bridge = (PeltafenJSInterface)web.getJavascriptInterface("PeltafenJSInterface");
        View decor = page.getWindow().getDecorView();
        bridge.changeTitleBarColor("#FFFFFF", "1");
        TitleAndLoadingTest.idle();
        Assert.assertEquals((long)-1L, (long)((ColorDrawable)b.titleBar.getBackground()).getColor());
        Assert.assertEquals((long)-1L, (long)page.getWindow().getStatusBarColor());
        Assert.assertEquals((long)page.getColor(R.color.title_text_dark), (long)b.titleText.getCurrentTextColor());
        Assert.assertEquals((long) R.drawable.ic_back_dark, (long)Shadows.shadowOf((Drawable)b.backButton.getDrawable()).getCreatedFromResId());
        Assert.assertTrue(((decor.getSystemUiVisibility() & 0x2000) != 0 ? 1 : 0) != 0);
        bridge.changeTitleBarColor("#1E88E5", "0");
        TitleAndLoadingTest.idle();
        Assert.assertEquals((long)Color.parseColor((String)"#1E88E5"), (long)page.getWindow().getStatusBarColor());
        Assert.assertEquals((long)-1L, (long)b.titleText.getCurrentTextColor());
        Assert.assertEquals((long) R.drawable.ic_back_white, (long)Shadows.shadowOf((Drawable)b.backButton.getDrawable()).getCreatedFromResId());
        Assert.assertEquals(0L, (long)(decor.getSystemUiVisibility() & 0x2000));
        bridge.showTitleIcon("扫码", "#FF0000", "", "scan()", "分享", "#00AA00", this.server.baseUrl() + "files/avatar-demo.png", "share()");
        TitleAndLoadingTest.idle();
        Assert.assertTrue(b.icon1Layout.isShown());
        Assert.assertEquals("扫码", b.icon1Text.getText().toString());
        Assert.assertEquals((long)-65536L, (long)b.icon1Text.getCurrentTextColor());
        Assert.assertFalse(b.icon1Image.isShown());
        Assert.assertTrue(b.icon2Image.isShown());
        Assert.assertEquals((long)Color.parseColor((String)"#00AA00"), (long)b.icon2Text.getCurrentTextColor());
        b.icon1Layout.performClick();
        Assert.assertEquals("javascript:scan()", web.getLastLoadedUrl());
        b.icon2Layout.performClick();
        Assert.assertEquals("javascript:share()", web.getLastLoadedUrl());
        bridge.showTitleIcon("", "", "", "", "", "", "", "");
        TitleAndLoadingTest.idle();
        Assert.assertFalse((b.icon1Layout.isShown() || b.icon2Layout.isShown() ? 1 : 0) != 0);
        bridge.showLoading();
        TitleAndLoadingTest.idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        Assert.assertTrue(loading.isShowing());
        bridge.hiddenLoading();
        TitleAndLoadingTest.idle();
        Assert.assertFalse(loading.isShowing());
    }
}
