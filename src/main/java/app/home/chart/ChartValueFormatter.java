/*
 * Formats bar chart value labels from each entry's y value plus a fixed suffix. The value is
 * either passed through AppTools percent formatting or shown as a grouped number with one decimal.
 * Entries must be BarEntry instances, because the method casts them before any check.
 */
package app.home.chart;

import b.s.AppTools;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class ChartValueFormatter implements IValueFormatter {

    public final String suffix;

    public final boolean usePercent;

    public ChartValueFormatter(boolean usePercent, String suffix) {
        this.usePercent = usePercent;
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value,
                           Entry entry,
                           int dataSetIndex,
                           ViewPortHandler viewPortHandler) {
        // entries with several values show no label for the first one
        if (((BarEntry) entry).getYVals() != null) {
            if (((BarEntry) entry).getYVals().length > 1) {
                // The match is by float equality with the first stacked value, so a later segment
                // equal to the first value also gets no label.
                if (value == ((BarEntry) entry).getYVals()[0]) {
                    return "";
                }
            }
        }

        if (usePercent) {
            return AppTools.toPercent(AppTools.formatNumber(Float.valueOf(entry.getY())) + "") + suffix;
        } else {
            // The label comes from entry.getY(), not from the value argument.
            String valueStr = entry.getY() + "";

            try {
                float ftemp = Float.parseFloat(valueStr);
                // Groups thousands and keeps one decimal, so 1234.56 becomes "1,234.6" and 7
                // becomes "7.0".
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
                valueStr = decimalFormat.format(ftemp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                valueStr = "0.0";
            }

            return valueStr + suffix;
        }
    }

}
