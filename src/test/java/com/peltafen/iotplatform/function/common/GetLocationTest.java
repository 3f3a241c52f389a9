/*
 * Drives the page's location request through the JavaScript bridge with Robolectric's
 * LocationManager shadow, then reads what the activity sends back: a javascript:locationSuccess
 * URL loaded into the WebView with longitude before latitude, and toasts. Permissions are granted
 * or denied on the application shadow before each request, and a denial is answered by calling
 * onRequestPermissionsResult by hand.
 */
package com.peltafen.iotplatform.function.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetLocationTest {

    /**
     * Both location permissions are always granted or denied together, and this array is also
     * passed as the permissions of the simulated result.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private ApiServer server;
    private WebViewActivity activity;
    private WebView webView;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "restApi/my/index.html")).setup().get();
        webView = activity.getBinding().webView;
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Calls the bridge's getLocation and drains the main looper, so work it posted has run before
     * the test looks at the WebView.
     */
    private void getLocation() {
        ((PeltafenJSInterface) shadowOf(webView).getJavascriptInterface("PeltafenJSInterface")).getLocation();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDevicesPositionReachesThePage() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.4737);
        fix.setLatitude(31.2304);
        fix.setTime(System.currentTimeMillis());
        // A recent GPS fix stored as the last known location, which the page must receive as
        // longitude 121.4737 first and then latitude 31.2304, each quoted as a string.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        getLocation();

        TestApp.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:locationSuccess"));
        assertEquals("javascript:locationSuccess('121.4737','31.2304')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void noPositionOrARefusalTellsThePageOrTheUser() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // With both providers off, the page is still answered, with two empty strings, and the
        // user is told by toast instead.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        getLocation();
        TestApp.await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:locationSuccess"));
        assertEquals("javascript:locationSuccess('','')", shadowOf(webView).getLastLoadedUrl());
        assertEquals("定位失败,请打开GPS开关", ShadowToast.getTextOfLatestToast());

        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        getLocation();
        // Robolectric does not answer permission requests by itself, so the result is delivered
        // with the request code the activity actually used and both permissions denied.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败，请进入系统->应用授予[定位]权限", ShadowToast.getTextOfLatestToast());
    }
}
