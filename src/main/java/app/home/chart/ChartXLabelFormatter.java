/*
 * Maps an x-axis position to the label text of the ChartDataVO at that index in the list given at
 * construction.
 */
package app.home.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.peltafen.iotplatform.model.vo.home.ChartDataVO;

import java.util.List;

public class ChartXLabelFormatter implements IAxisValueFormatter {

    public List<ChartDataVO> xValues;

    public ChartXLabelFormatter(List<ChartDataVO> xValues) {
        this.xValues = xValues;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            // The float is truncated to an index, so 2.7 reads item 2, and an index outside the
            // list or a null list yields "--".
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
