package app.countdown;

import android.util.Log;

import e.a.d.b_2;

public class CountdownNextConsumer implements b_2<Integer> {
    public final CountdownViewModel viewModel;
    public CountdownNextConsumer(CountdownViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Integer integer) {
        Log.e("Test", "reSendCountDown---------");
        // Hands each remaining-seconds value to the view model's countdown.
        CountdownViewModel.getCountdownOf(viewModel).b(integer);
    }
}
