/*
 * Tests the send-code button of ForgetPasswordActivity and the countdown it starts. Each test
 * installs a TestScheduler as the RxJava computation scheduler before the activity is built, and
 * restores the default after the test. As a result the countdown moves only when tick advances
 * that clock and then runs the work queued on the main looper. sendCodeTo enters a phone, clicks
 * the button and waits for the expected toast.
 */
package com.peltafen.iotplatform.function.login;

import android.os.Looper;

import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import app.dialog.countdown.CountDownViewModel;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendCodeTest {

    private final TestScheduler clock = new TestScheduler();
    private ApiServer server;
    private ActivityController<ForgetPasswordActivity> controller;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        server = TestApp.startServer();
        // Must come before the activity is built so that the countdown, once it is set up, gets
        // the test clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Without this reset the test clock would stay installed for later tests in the same
        // process.
        RxJavaPlugins.reset();
        server.stop();
    }

    private void sendCodeTo(String phone, String toast) throws Exception {
        activity.binding.phoneEdit.setText(phone);
        activity.binding.tvGetVerifiCode.performClick();
        TestApp.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Idling the main looper runs the UI updates that the clock advance has posted, so the
        // button text can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedRequestMakesANewCodeAndTheButtonCountsDown120Seconds() throws Exception {
        activity.binding.tvGetVerifiCode.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        sendCodeTo("13800000002", "验证码已发送");
        // After the send, the server answers 400 for code 135790, which VerifyCodeTest shows the
        // server accepts on a fresh start. This shows that the send replaced that code.
        assertEquals("400", TestApp.post(server, "restApi/validateVerifiCode", "phone=13800000002&type=1&vcode=135790").getString("code"));
        // tick(0) delivers the first tick, so the button is disabled and shows 120 seconds. After
        // 119 more seconds it shows 1, and one more second enables it again with the retry text.
        tick(0);
        assertFalse(activity.binding.tvGetVerifiCode.isEnabled());
        assertEquals("120秒后重新获取", activity.binding.tvGetVerifiCode.getText().toString());
        tick(119);
        assertFalse(activity.binding.tvGetVerifiCode.isEnabled());
        assertEquals("1秒后重新获取", activity.binding.tvGetVerifiCode.getText().toString());
        tick(1);
        assertTrue(activity.binding.tvGetVerifiCode.isEnabled());
        assertEquals("重新获取", activity.binding.tvGetVerifiCode.getText().toString());
    }

    @Test
    public void unknownPhoneGetsTheServerMessageAndNoCountdown() throws Exception {
        sendCodeTo("13900000000", "该手机号未注册");
        tick(1);
        assertTrue(activity.binding.tvGetVerifiCode.isEnabled());
        assertEquals("获取验证码", activity.binding.tvGetVerifiCode.getText().toString());
    }

    @Test
    public void closingTheScreenStopsTheCountdown() throws Exception {
        sendCodeTo("13800000001", "验证码已发送");
        // The countdown's subscription lives in the screen's view model. Destroying the activity
        // must dispose it.
        CountDownViewModel countDown = (CountDownViewModel) activity.getBaseNetViewModel();
        assertFalse(countDown.disposable.isDisposed());
        controller.pause().stop().destroy();
        assertTrue(countDown.disposable.isDisposed());
    }
}
