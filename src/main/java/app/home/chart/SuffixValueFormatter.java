package app.home.chart;

import b.s.M;

import c.c.a.a.e.k_2;
import c.c.a.a.f.e_2;

/**
 * Value formatter that leaves the formatting of the entry and its suffix to M.a.
 */
public final class SuffixValueFormatter implements e_2 {

    public final String suffix;

    public SuffixValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String a(float value,
                           k_2 entry,
                           int dataSetIndex,
                           c.c.a.a.k.k_2 viewPortHandler) {
        return M.a(entry.a(), suffix);
    }

}
