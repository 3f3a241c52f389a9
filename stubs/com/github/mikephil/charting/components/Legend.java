// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.components;

/** The legend: one colour box and label per data set, under the chart. */
public class Legend extends ComponentBase {
}
