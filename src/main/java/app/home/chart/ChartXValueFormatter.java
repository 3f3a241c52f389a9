/*
 * Turns an x-axis position into the x value text of the ChartDataVO at that index in the list
 * passed in.
 */
package app.home.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.peltafen.iotplatform.model.vo.home.ChartDataVO;

import java.util.List;

public class ChartXValueFormatter implements IAxisValueFormatter {

    public List<ChartDataVO> xValues;

    public ChartXValueFormatter(List<ChartDataVO> xValues) {
        this.xValues = xValues;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            // Truncating 3.9 reads item 3, and any failure, such as a missing index, falls back to
            // "--".
            return xValues.get((int) value).getXValue();
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    @Override
    public int getDecimalDigits() {
        return 1;
    }

}
