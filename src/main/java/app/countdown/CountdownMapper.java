package app.countdown;

import e.a.d.c_2;

public class CountdownMapper implements c_2<Long, Integer> {
    public CountdownMapper(CountdownViewModel viewModel) {

    }
    @Override
    public Integer apply(Long aLong) {
        // Turns elapsed ticks into remaining seconds: tick 0 gives 120, tick 120 gives 0.
        return Integer.valueOf(Integer.valueOf(120) - aLong.intValue());
    }

}
