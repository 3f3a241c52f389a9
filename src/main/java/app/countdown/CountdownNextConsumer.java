/*
 * Receives each remaining-seconds value on the main thread and stores it with setValue in the view
 * model's countdown LiveData, logging every tick.
 */
package app.countdown;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class CountdownNextConsumer implements Consumer<Integer> {
    public final CountdownViewModel viewModel;
    public CountdownNextConsumer(CountdownViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Integer integer) {
        Log.e("Test", "reSendCountDown---------");
        CountdownViewModel.getCountdownOf(viewModel).setValue(integer);
    }
}
