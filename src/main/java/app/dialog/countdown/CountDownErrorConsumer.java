package app.dialog.countdown;

import f.a.l.b_2;

public class CountDownErrorConsumer implements b_2 {
    public final CountDownViewModel viewModel;
    public CountDownErrorConsumer(CountDownViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void a(Object throwable) throws Exception {
        Throwable error = (Throwable) throwable;
        // On any error the remaining seconds are set to 0, and the error itself is dropped.
        viewModel.remainingSeconds.h(0);
    }
}
