// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The line series of a LineChart. */
public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
