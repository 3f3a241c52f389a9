package com.peltafen.iotplatform.function.login;

import android.os.Looper;
import apiserver.ApiServer;
import app.dialog.countdown.CountDownViewModel;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendCodeTest {
    private final TestScheduler clock = new TestScheduler();
    private ApiServer server;
    private ActivityController<ForgetPasswordActivity> controller;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> this.clock);
        this.controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        this.activity = (ForgetPasswordActivity)this.controller.get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        this.server.stop();
    }

    private void sendCodeTo(String phone, String toast) throws Exception {
        this.activity.binding.phoneEdit.setText(phone);
        this.activity.binding.tvGetVerifiCode.performClick();
        TestApp.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tick(long seconds) {
        this.clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
    }

    @Test
    public void signedRequestMakesANewCodeAndTheButtonCountsDown120Seconds() throws Exception {
        this.activity.binding.tvGetVerifiCode.performClick();
        Assert.assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        this.sendCodeTo("13800000002", "验证码已发送");
        Assert.assertEquals("400", TestApp.post(this.server, "restApi/validateVerifiCode", "phone=13800000002&type=1&vcode=135790").getString("code"));
        this.tick(0L);
        Assert.assertFalse(this.activity.binding.tvGetVerifiCode.isEnabled());
        Assert.assertEquals("120秒后重新获取", this.activity.binding.tvGetVerifiCode.getText().toString());
        this.tick(119L);
        Assert.assertFalse(this.activity.binding.tvGetVerifiCode.isEnabled());
        Assert.assertEquals("1秒后重新获取", this.activity.binding.tvGetVerifiCode.getText().toString());
        this.tick(1L);
        Assert.assertTrue(this.activity.binding.tvGetVerifiCode.isEnabled());
        Assert.assertEquals("重新获取", this.activity.binding.tvGetVerifiCode.getText().toString());
    }

    @Test
    public void unknownPhoneGetsTheServerMessageAndNoCountdown() throws Exception {
        this.sendCodeTo("13900000000", "该手机号未注册");
        this.tick(1L);
        Assert.assertTrue(this.activity.binding.tvGetVerifiCode.isEnabled());
        Assert.assertEquals("获取验证码", this.activity.binding.tvGetVerifiCode.getText().toString());
    }

    @Test
    public void closingTheScreenStopsTheCountdown() throws Exception {
        this.sendCodeTo("13800000001", "验证码已发送");
        CountDownViewModel countDown = (CountDownViewModel)this.activity.getBaseNetViewModel();
        Assert.assertFalse(countDown.disposable.isDisposed());
        this.controller.pause().stop().destroy();
        Assert.assertTrue(countDown.disposable.isDisposed());
    }
}
