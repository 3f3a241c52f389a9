// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A line series. */
public interface ILineDataSet extends IDataSet<Entry> {
}
