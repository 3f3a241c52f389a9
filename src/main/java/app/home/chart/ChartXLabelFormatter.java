package app.home.chart;

import c.c.a.a.d.a_2;
import c.c.a.a.f.d_2;

import com.peltafen.iotplatform.model.vo.home.ChartDataVO;

import java.util.List;

/**
 * Maps an axis value to the x text of the item at that index.
 */
public class ChartXLabelFormatter implements d_2 {

    public List<ChartDataVO> xValues;

    public ChartXLabelFormatter(List<ChartDataVO> xValues) {
        this.xValues = xValues;
    }

    @Override
    public String a(float value, a_2 axis) {
        try {
            // The cast truncates, so 2.9 reads index 2. An index that is out of range shows "--".
            return xValues.get((int) value).getXValue();
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    @Override
    public int a() {
        return 1;
    }

}
