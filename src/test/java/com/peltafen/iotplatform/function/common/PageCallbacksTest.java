/*
 * Checks the page activity's lifecycle and dialog hooks: resuming the activity calls the page's
 * onResume through a javascript: URL, a JavaScript alert becomes a toast, and a confirm shows a
 * dialog whose two buttons set the JsResult.
 */
package com.peltafen.iotplatform.function.common;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageCallbacksTest {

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

    @Test
    public void resumeCallsThePageAlertIsAToastConfirmAsksOkOrCancel() {
        String url = server.baseUrl() + "restApi/my/index.html";
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), url)).setup();
        WebView webView = controller.get().getBinding().webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // A pause and resume after setup loads javascript:onResume() into the page.
        controller.pause().resume();
        assertEquals("javascript:onResume()", shadowOf(webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A no-op receiver is enough, because the test reads the outcome back from the JsResult
        // itself.
        JsResult alert = new JsResult(r -> {});
        // Returning true tells the WebView that the alert was handled here, and it is confirmed at
        // once, so getResult is true.
        assertTrue(chrome.onJsAlert(webView, url, "保存成功", alert));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(alert.getResult());
        // Both buttons are checked in a loop, each with a fresh JsResult: positive confirms,
        // negative cancels, and either one closes the dialog.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            JsResult confirm = new JsResult(r -> {});
            assertTrue(chrome.onJsConfirm(webView, url, "确定删除吗？", confirm));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定删除吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "确定" : "取消", dialog.getButton(button).getText().toString());
            dialog.getButton(button).performClick();
            // The main looper is drained so that the click's work has run before the dialog state
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, confirm.getResult());
        }
    }
}
