/*
 * Sends a scan request through the base network fragment and the base network activity to the
 * local API server. ScanFragment keeps the typed response from onSuccess, so its test can wait on
 * that field. Host adds nothing, so its failing request shows only what BaseNetActivity does by
 * default. Each test logs the demo user in first.
 */
package app.ui.base;

import androidx.fragment.app.FragmentActivity;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.model.api.homepage.ScanRequest;
import com.peltafen.iotplatform.model.api.homepage.ScanResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** The other version's request stack: BaseNetFragment/BaseNetActivity -> c.i.a RequestViewModel -> the stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private ApiServer server;

    /**
     * Minimal subclass that keeps the success response; failures are left to the base class.
     */
    public static class ScanFragment extends BaseNetFragment {
        ScanResponse answer;

        @Override
        public void onSuccess(BaseRequest request, BaseResponse response) {
            answer = (ScanResponse) response;
        }
    }

    /**
     * Empty subclass, so any toast comes from BaseNetActivity's own handling.
     */
    public static class Host extends BaseNetActivity {
    }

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
     * Builds a scan request for one code; a known device code gets a page URL back and an unknown
     * one an error message.
     */
    private static ScanRequest scan(String code) {
        ScanRequest request = new ScanRequest();
        request.setCode(code);
        return request;
    }

    @Test
    public void aFragmentRequestReachesTheServerWithTheTokenAndComesBack() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanFragment fragment = new ScanFragment();
        // Added without a container, so the fragment has no view and only its request path is
        // used.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "scan").commitNow();

        // request returns before the answer; onSuccess fills the field later.
        fragment.request(scan("DEV-0001"), ScanResponse.class);

        TestApp.await(() -> fragment.answer != null);
        // A known device code resolves to that device's page on the server.
        assertEquals(server.baseUrl() + "pages/device/DEV-0001", fragment.answer.getUrl());
    }

    @Test
    public void anActivityShowsTheServersMessageOnFailure() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // setup() creates the views, so the app theme is applied to the activity before it.
        controller.get().setTheme(R.style.AppTheme);
        Host host = controller.setup().get();

        host.request(scan("NOPE-9"), ScanResponse.class);

        // Waits for the toast carrying the server's message for the unknown code.
        TestApp.await(() -> "无法识别的二维码：NOPE-9".equals(ShadowToast.getTextOfLatestToast()));
    }
}
