/*
 * Holds a countdown's remaining seconds as LiveData and the subscription that drives it, and
 * disposes that subscription when the view model is cleared.
 */
package app.dialog.countdown;

import android.app.Application;

import app.viewmodel.RequestViewModel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

public class CountDownViewModel extends RequestViewModel {
    /**
     * Written by the next and error consumers; the error consumer sets it to 0.
     */
    public MutableLiveData<Integer> remainingSeconds = new  MutableLiveData<>();
    public Disposable disposable;
    public CountDownViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // Acts only when a countdown subscription is held and not yet disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
