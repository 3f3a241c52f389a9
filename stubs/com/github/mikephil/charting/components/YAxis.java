// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.components;

/** A y axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
    private final AxisDependency mAxisDependency;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
