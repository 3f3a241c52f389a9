/*
 * Turns an RxJava Long tick index into seconds left from 120: tick 0 gives 120 and tick 119 gives
 * 1.
 */
package app.dialog.countdown;

import io.reactivex.functions.Function;

public class CountDownMapper implements Function {
    public CountDownMapper(CountDownViewModel viewModel){

    }
    @Override
    public Object apply(Object number) throws Exception {
        return 120 - ((Long) number).intValue();
    }
}
