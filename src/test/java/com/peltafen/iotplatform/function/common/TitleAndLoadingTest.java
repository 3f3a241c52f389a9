/*
 * Drives the title bar and the loading dialog through the page's JavaScript bridge and reads the
 * result from the activity's binding and window. The colour call takes a colour and a flag: "1"
 * gives dark text, a dark back icon and a light status bar, while "0" gives white ones and clears
 * the light flag. The icon call takes text, text colour, image address and callback for each of
 * two icons; an empty image hides that icon's image, all-empty arguments hide both icons, and
 * clicking an icon loads its callback as a javascript: URL.
 */
package com.peltafen.iotplatform.function.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import apiserver.ApiServer;
import app.databinding2.WebBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TitleAndLoadingTest {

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
     * Drains the main looper, so UI work posted by a bridge call has run before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageSetsTitleColoursAndIconsThatRunItsCallbacksAndShowsLoading() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        WebBinding b = page.getBinding();
        ShadowWebView web = shadowOf(b.webView);
        PeltafenJSInterface bridge = (PeltafenJSInterface) web.getJavascriptInterface("PeltafenJSInterface");
        View decor = page.getWindow().getDecorView();
        bridge.changeTitleBarColor("#FFFFFF", "1");
        idle();
        // White is applied to both the title bar background and the status bar.
        assertEquals(Color.WHITE, ((ColorDrawable) b.titleBar.getBackground()).getColor());
        assertEquals(Color.WHITE, page.getWindow().getStatusBarColor());
        assertEquals(page.getColor(R.color.title_text_dark), b.titleText.getCurrentTextColor());
        assertEquals(R.drawable.ic_back_dark, shadowOf(b.backButton.getDrawable()).getCreatedFromResId());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        bridge.changeTitleBarColor("#1E88E5", "0");
        idle();
        assertEquals(Color.parseColor("#1E88E5"), page.getWindow().getStatusBarColor());
        assertEquals(Color.WHITE, b.titleText.getCurrentTextColor());
        assertEquals(R.drawable.ic_back_white, shadowOf(b.backButton.getDrawable()).getCreatedFromResId());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The first icon has text and colour but no image, and the second has an image served by
        // the local server.
        bridge.showTitleIcon("扫码", "#FF0000", "", "scan()", "分享", "#00AA00", server.baseUrl() + "files/avatar-demo.png", "share()");
        idle();
        assertTrue(b.icon1Layout.isShown());
        assertEquals("扫码", b.icon1Text.getText().toString());
        assertEquals(Color.RED, b.icon1Text.getCurrentTextColor());
        assertFalse(b.icon1Image.isShown());
        assertTrue(b.icon2Image.isShown());
        assertEquals(Color.parseColor("#00AA00"), b.icon2Text.getCurrentTextColor());
        // Each click loads the callback string given for that icon, prefixed with javascript:.
        b.icon1Layout.performClick();
        assertEquals("javascript:scan()", web.getLastLoadedUrl());
        b.icon2Layout.performClick();
        assertEquals("javascript:share()", web.getLastLoadedUrl());
        bridge.showTitleIcon("", "", "", "", "", "", "", "");
        idle();
        assertFalse(b.icon1Layout.isShown() || b.icon2Layout.isShown());
        // showLoading opens a dialog and hiddenLoading closes that same dialog.
        bridge.showLoading();
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        bridge.hiddenLoading();
        idle();
        assertFalse(loading.isShowing());
    }
}
