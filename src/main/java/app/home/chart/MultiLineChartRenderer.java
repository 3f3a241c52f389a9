package app.home.chart;

import android.graphics.Canvas;

import c.c.a.a.d.h_2;
import c.c.a.a.j.l;
import c.c.a.a.k.f_2;
import c.c.a.a.k.j_2;
import c.c.a.a.k.k_2;

/**
 * Axis renderer that lets one label span several lines.
 */
public class MultiLineChartRenderer extends l {

    public MultiLineChartRenderer(k_2 viewPortHandler,
                                  h_2 xAxis, c.c.a.a.k.h_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void a(Canvas c, String formattedLabel, float x, float y, f_2 anchor, float angleDegrees) {
        // A label such as "Mon\n3/1" draws "Mon" at y and "3/1" one text height lower.
        String[] split = formattedLabel.split("\n");
        for (int i = 0; i < split.length; i++) {
            // each line
            float vOffset = i * e.getTextSize();

            j_2.a(c, split[i], x, y + vOffset, e, anchor, angleDegrees);
        }
    }

}
