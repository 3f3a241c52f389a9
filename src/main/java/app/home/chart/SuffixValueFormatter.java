/*
 * Chart value labels built from the y value of each entry and a suffix fixed at construction.
 */
package app.home.chart;

import b.s.AppTools;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Value formatter that leaves the formatting of the entry and its suffix to AppTools.formatValue.
 */
public final class SuffixValueFormatter implements IValueFormatter {

    public final String suffix;

    public SuffixValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value,
                           Entry entry,
                           int dataSetIndex,
                           ViewPortHandler viewPortHandler) {
        // The value argument is ignored, so the label reflects entry.getY() whatever value the
        // chart passes in.
        return AppTools.formatValue(entry.getY(), suffix);
    }

}
