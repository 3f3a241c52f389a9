/*
 * RxJava error handler that sets the countdown's remaining seconds to 0 on any error, so observers
 * see it as finished.
 */
package app.dialog.countdown;

import io.reactivex.functions.Consumer;

public class CountDownErrorConsumer implements Consumer {
    public final CountDownViewModel viewModel;
    public CountDownErrorConsumer(CountDownViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Object throwable) throws Exception {
        viewModel.remainingSeconds.setValue(0);
    }
}
