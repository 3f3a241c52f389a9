package app.dialog.countdown;

import f.a.l.c_2;

public class CountDownMapper implements c_2 {
    public CountDownMapper(CountDownViewModel viewModel){

    }
    @Override
    public Object a(Object number) throws Exception {
        // Turns a tick count into seconds left: tick 0 gives 120, tick 120 gives 0, and later
        // ticks go negative.
        return 120 - ((Long) number).intValue();
    }
}
