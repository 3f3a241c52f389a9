package app.countdown;

import android.app.Application;
import android.util.Log;

import c.i.a.viewmodel.RequestViewModel;

import b.n.q;
import b.s.M;

import e.a.e.e.b.j_2;
import e.a.i_2;

import java.util.concurrent.TimeUnit;

public class CountdownViewModel extends RequestViewModel {

    /**
     * getCountdown() and getCountdownOf() both return this same instance.
     */
    public q<Integer> countdown = new q<>();
    public e.a.b.b_2 disposable;

    public CountdownViewModel(Application application) {
        super(application);
    }

    public q<Integer> getCountdown() {
        return countdown;
    }

    /**
     * Ticks once per second and posts the remaining seconds, from 120 down to 0, on the main thread.
     */
    public void startCountdown() {
        Log.e("Test", "reSendCountDown---------");
        int countDownNum = 120;
        TimeUnit unit = TimeUnit.SECONDS;
        i_2 scheduler = e.a.g.b_2.a();
        e.a.e.b.b_2.a(unit, "unit is null");
        e.a.e.b.b_2.a(scheduler, "scheduler is null");
        disposable = M.a(new j_2(Math.max(0L, 0L), Math.max(0L, 1L), unit, scheduler))
                .b(new CountdownMapper(this))
                .a(Long.valueOf(countDownNum + 1).longValue())
                .a(e.a.a.a.b_2.a())
                .a(new CountdownNextConsumer(this), new CountdownErrorConsumer(this));
    }

    /**
     * Stops the running countdown when the view model is cleared.
     */
    @Override
    public void b() {
        // Null until startCountdown() runs, so clearing before any start does nothing.
        if (disposable != null && !disposable.a()) {
            disposable.b();
        }
    }

    /**
     * Static accessor through which the consumer classes reach the countdown.
     */
    public static q getCountdownOf(CountdownViewModel viewModel) {
        return viewModel.countdown;
    }

}
