/*
 * Handles a failure in the countdown stream by setting the view model's shared countdown LiveData
 * to zero.
 */
package app.countdown;

import io.reactivex.functions.Consumer;

public class CountdownErrorConsumer implements Consumer<Throwable> {
    public final CountdownViewModel viewModel;
    public CountdownErrorConsumer(CountdownViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Throwable e) {
        CountdownViewModel.getCountdownOf(viewModel).setValue(0);
    }

}
