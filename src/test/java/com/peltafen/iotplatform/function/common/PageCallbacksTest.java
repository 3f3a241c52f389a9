package com.peltafen.iotplatform.function.common;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import apiserver.ApiServer;
import com.peltafen.iotplatform.TestApp;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageCallbacksTest {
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

    @Test
    public void resumeCallsThePageAlertIsAToastConfirmAsksOkOrCancel() {
        String url = this.server.baseUrl() + "restApi/my/index.html";
        ActivityController controller = Robolectric.buildActivity(WebViewActivity.class, (Intent)WebViewActivity.newIntent((Context)RuntimeEnvironment.getApplication(), (String)url)).setup();
        WebView webView = ((WebViewActivity)controller.get()).getBinding().webView;
        Assert.assertEquals(url, Shadows.shadowOf((WebView)webView).getLastLoadedUrl());
        controller.pause().resume();
        Assert.assertEquals("javascript:onResume()", Shadows.shadowOf((WebView)webView).getLastLoadedUrl());
        WebChromeClient chrome = Shadows.shadowOf((WebView)webView).getWebChromeClient();
        JsResult alert = new JsResult(r -> {});
        Assert.assertTrue(chrome.onJsAlert(webView, url, "保存成功", alert));
        Assert.assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Assert.assertTrue(alert.getResult());
        for (int button : new int[]{-1, -2}) {
            JsResult confirm = new JsResult(r -> {});
            Assert.assertTrue(chrome.onJsConfirm(webView, url, "确定删除吗？", confirm));
            AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
            Assert.assertEquals("确定删除吗？", ((TextView)dialog.findViewById(16908299)).getText().toString());
            Assert.assertEquals((button == -1 ? "确定" : "取消"), dialog.getButton(button).getText().toString());
            dialog.getButton(button).performClick();
            Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
            Assert.assertFalse(dialog.isShowing());
            Assert.assertEquals(button == -1, confirm.getResult());
        }
    }
}
