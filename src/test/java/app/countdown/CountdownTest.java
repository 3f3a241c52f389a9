/*
 * Checks the send-code countdown on the forgot-password screen. RxJava's computation scheduler is
 * swapped for a TestScheduler, so the 120-second count runs on virtual time. CountdownObserver,
 * bound to the activity's lifecycle, writes each value from the view model into the get-code
 * button.
 */
package app.countdown;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.login.dialog.CountdownObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other version's send-code countdown, driving the forgot-password screen's button through CountdownObserver. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @After
    public void tearDown() {
        // Restores the default schedulers so that the swap does not leak into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void buttonCountsDownFrom120AndTheCountdownStopsWhenTheScreenCloses() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity activity = controller.get();
        CountdownViewModel viewModel = ViewModelProviders.of(activity).get(CountdownViewModel.class);
        viewModel.getCountdown().observe(activity, new CountdownObserver(activity));
        TextView button = activity.binding.tvGetVerifiCode;

        viewModel.startCountdown();
        // triggerActions() runs what is due at virtual time 0, the first tick, and idling the main
        // looper then delivers the update to the button.
        clock.triggerActions();
        shadowOf(getMainLooper()).idle();
        assertEquals("120秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());

        // After the full 120 s the button is enabled again and shows its retry text.
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());

        // A second start counts from 120 again, so one second later the button shows 119.
        viewModel.startCountdown();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertEquals("119秒后重新获取", button.getText().toString());
        // Destroying the activity must dispose the view model's subscription.
        controller.pause().stop().destroy();
        assertTrue(viewModel.disposable.isDisposed());
    }
}
