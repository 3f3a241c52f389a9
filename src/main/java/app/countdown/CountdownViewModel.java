/*
 * Runs a 120-second countdown with RxJava and exposes the remaining seconds through LiveData.
 * startCountdown builds an interval on the computation scheduler and maps each tick with
 * CountdownMapper. It stops after 121 values and switches to the main thread. Values then go to
 * CountdownNextConsumer, or errors to CountdownErrorConsumer, and both write into the countdown
 * field through getCountdownOf. The subscription is kept in disposable so that onCleared, or a
 * restart, can stop it.
 */
package app.countdown;

import android.app.Application;
import android.util.Log;

import c.i.a.viewmodel.RequestViewModel;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class CountdownViewModel extends RequestViewModel {

    public MutableLiveData<Integer> countdown = new MutableLiveData<>();
    public io.reactivex.disposables.Disposable disposable;

    public CountdownViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getCountdown() {
        return countdown;
    }

    /**
     * Ticks once per second and posts the remaining seconds, from 120 down to 0, on the main thread.
     */
    public void startCountdown() {
        Log.e("Test", "reSendCountDown---------");
        int countDownNum = 120;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // A countdown started again replaces the running one.
        onCleared();
        // Initial delay 0 and period 1 second, so 120 is emitted at once; take(121) passes ticks 0
        // to 120, so the last value is 0.
        disposable = RxJavaPlugins.onAssembly(new ObservableInterval(Math.max(0L, 0L), Math.max(0L, 1L), unit, scheduler))
                .map(new CountdownMapper(this))
                .take(countDownNum + 1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CountdownNextConsumer(this), new CountdownErrorConsumer(this));
    }

    /**
     * Stops the running countdown when the view model is cleared.
     */
    @Override
    public void onCleared() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static MutableLiveData getCountdownOf(CountdownViewModel viewModel) {
        return viewModel.countdown;
    }

}
