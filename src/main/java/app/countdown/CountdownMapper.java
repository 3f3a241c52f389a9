/*
 * Converts an interval tick count into seconds remaining: tick 0 maps to 120, and tick 120 maps to
 * 0.
 */
package app.countdown;

import io.reactivex.functions.Function;

public class CountdownMapper implements Function<Long, Integer> {
    public CountdownMapper(CountdownViewModel viewModel) {

    }
    @Override
    public Integer apply(Long tick) {
        return 120 - tick.intValue();
    }

}
