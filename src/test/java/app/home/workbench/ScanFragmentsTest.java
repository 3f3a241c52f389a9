/*
 * For each of HomeScanFragment and WorkScanFragment, builds a fresh HomePageActivity and checks
 * the company name. It then plays the scanner round trip: the scan button starts CaptureActivity
 * for a result with request code 20, and the test returns a scanned code. The host then opens
 * WebViewActivity on the server's device page for that code. Camera permission is granted up
 * front, so the button goes straight to the scanner.
 */
package app.home.workbench;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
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

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each scan fragment, shown in the home page activity (which handles the scanner's answer), shows
 * the company name, and its scan button opens the scanned code's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentsTest {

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
    public void scanOpensTheCodesPage() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (Fragment fragment : new Fragment[]{new HomeScanFragment(), new WorkScanFragment()}) {
            // A new host for each fragment keeps the intents started by one fragment out of the
            // other's assertions.
            HomePageActivity host = Robolectric.buildActivity(HomePageActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            assertEquals("示例科技有限公司", ((TextView) fragment.getView().findViewById(R.id.text_corp_name)).getText().toString());

            fragment.getView().findViewById(R.id.btn_scan).performClick();
            ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
            assertEquals(20, scanner.requestCode);
            // Returns "DEV-0002" under the "result" extra; the page address checked below is built
            // from this code.
            shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("result", "DEV-0002"));

            // The page opens only after background work completes, so the test waits for an intent
            // to appear before taking it.
            TestApp.await(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.baseUrl() + "pages/device/DEV-0002", page.getStringExtra("PARAM_1"));
        }
    }
}
