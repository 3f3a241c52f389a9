package app.countdown;

import e.a.d.b_2;

public class CountdownErrorConsumer implements b_2<Throwable> {
    public final CountdownViewModel viewModel;
    public CountdownErrorConsumer(CountdownViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void accept(Throwable e) {
        // Any stream error hands 0 to the countdown, as if time ran out.
        CountdownViewModel.getCountdownOf(viewModel).b(Integer.valueOf(0));
    }

}
