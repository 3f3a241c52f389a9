// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.components;

/** The description text drawn in the chart's bottom right corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
