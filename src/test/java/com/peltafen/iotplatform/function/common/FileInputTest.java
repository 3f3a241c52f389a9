/*
 * Checks the WebView's file chooser hook: the chrome client is asked to show a chooser, the test
 * answers the activity started for a result, and each Uri array handed to the page's callback is
 * recorded. It covers one picked image and one cancel.
 */
package com.peltafen.iotplatform.function.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileInputTest {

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
    public void theChosenImageGoesBackToThePageAndACancelSendsNone() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        WebView webView = activity.getBinding().webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Each callback call appends the array it was given, so the list holds the answers in
        // order.
        List<Uri[]> answers = new ArrayList<>();
        Uri image = Uri.fromFile(new File(TestApp.image("d.jpg", 10, 10)));

        // A null params argument is enough here, and the started chooser wraps an image picker in
        // EXTRA_INTENT and uses request code 10000.
        chrome.onShowFileChooser(webView, answers::add, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10000, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // An OK result carrying the image Uri as its data must reach the page as a one-element
        // array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));

        chrome.onShowFileChooser(webView, answers::add, null);
        // A cancel with no data must still answer the callback, with null, so the page's pending
        // chooser request is closed.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // Two entries prove that each chooser request got exactly one answer.
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{image}, answers.get(0));
        assertNull(answers.get(1));
    }
}
