package app.home.chart;

import c.c.a.a.d.a_2;
import c.c.a.a.f.d_2;

import com.peltafen.iotplatform.model.vo.home.ChartDataVO;

import java.util.List;

/**
 * Turns an axis value into the x text of the matching list item.
 */
public class ChartXValueFormatter implements d_2 {

    public List<ChartDataVO> xValues;

    public ChartXValueFormatter(List<ChartDataVO> xValues) {
        this.xValues = xValues;
    }

    @Override
    public String a(float v, a_2 axisBase) {
        try {
            // Fractions are truncated to an index. Any lookup failure shows "--" instead of
            // breaking the chart.
            return xValues.get((int) v).getXValue();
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
