package app.dialog.countdown;

import android.util.Log;

import f.a.l.b_2;

/**
 * Passes each remaining-seconds value from the countdown to the view model's remainingSeconds.
 */
public class CountDownNextConsumer implements b_2 {
    public final CountDownViewModel viewModel;
    public CountDownNextConsumer(CountDownViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void a(Object seconds) throws Exception {
        Integer remainingSeconds = (Integer) seconds;
        Log.e("Test", "reSendCountDown---------");
        viewModel.remainingSeconds.h(remainingSeconds);
    }
}
