package app.home.chart;

import b.s.M;

import c.c.a.a.e.c_2;
import c.c.a.a.e.k_2;
import c.c.a.a.f.e_2;

import java.text.DecimalFormat;

/**
 * Formats value labels either through the percent path or with one decimal and grouping, and adds
 * the suffix in both cases.
 */
public final class ChartValueFormatter implements e_2 {

    public final String suffix;

    public final boolean usePercent;

    public ChartValueFormatter(boolean usePercent, String suffix) {
        this.usePercent = usePercent;
        this.suffix = suffix;
    }

    @Override
    public String a(float value,
                           k_2 entry,
                           int dataSetIndex,
                           c.c.a.a.k.k_2 viewPortHandler) {
        // entries with several values show no label for the first one
        if (((c_2) entry).d != null) {
            // A single-value entry always gets a label.
            if (((c_2) entry).d.length > 1) {
                if (value == ((c_2) entry).d[0]) {
                    return "";
                }
            }
        }

        if (usePercent) {
            return M.b(M.b(Float.valueOf(entry.a())) + "") + suffix;
        } else {
            String valueStr = entry.a() + "";

            try {
                float ftemp = Float.parseFloat(valueStr);
                // DecimalFormat rounds half-even by default. For example, 12345.67 becomes
                // "12,345.7".
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
                valueStr = decimalFormat.format(ftemp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A label that does not parse shows as "0.0" rather than failing the draw.
                valueStr = "0.0";
            }

            return valueStr + suffix;
        }
    }

}
