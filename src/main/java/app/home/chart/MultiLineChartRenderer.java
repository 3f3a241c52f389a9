/*
 * X-axis renderer that lets a formatted label span several lines by splitting it on newline
 * characters and drawing each piece below the previous one.
 */
package app.home.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MultiLineChartRenderer extends XAxisRenderer {

    public MultiLineChartRenderer(ViewPortHandler viewPortHandler,
                                  XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // A label without a newline yields a single piece, drawn once at y.
        String[] split = formattedLabel.split("\n");
        for (int i = 0; i < split.length; i++) {
            // each line
            float vOffset = i * mAxisLabelPaint.getTextSize();

            // Each line is pushed down by its index times the label text size, so for "Mon" and
            // "03" joined by a newline, "Mon" is drawn at y and "03" at y plus one text size.
            Utils.drawXAxisValue(c, split[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

}
