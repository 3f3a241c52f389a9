package app.dialog.countdown;

import android.app.Application;

import app.viewmodel.RequestViewModel;

import b.n.o;

import f.a.j.b_2;

public class CountDownViewModel extends RequestViewModel {
    public o<Integer> remainingSeconds = new  o<>();
    public b_2 disposable;
    public CountDownViewModel(Application application) {
        super(application);
    }

    @Override
    public void a() {
        // Acts only when a countdown subscription is held and its d() returns false.
        if (disposable != null && !disposable.d()) {
            disposable.b();
        }
    }
}
