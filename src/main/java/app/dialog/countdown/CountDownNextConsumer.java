/*
 * RxJava value handler that publishes each remaining-seconds Integer to the view model's LiveData.
 */
package app.dialog.countdown;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class CountDownNextConsumer implements Consumer {
    public final CountDownViewModel viewModel;
    public CountDownNextConsumer(CountDownViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object seconds) throws Exception {
        Integer remainingSeconds = (Integer) seconds;
        Log.e("Test", "reSendCountDown---------");
        // LiveData.setValue must run on the main thread, so the stream has to deliver here on it.
        viewModel.remainingSeconds.setValue(remainingSeconds);
    }
}
