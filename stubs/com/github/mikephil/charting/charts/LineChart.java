// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each line series as a polyline with a dot on each point, and its fill under it. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY()};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (i == 0) {
                    line.moveTo(pt[0], pt[1]);
                    firstX = pt[0];
                } else {
                    line.lineTo(pt[0], pt[1]);
                }
                lastX = pt[0];
                mPaint.setStyle(Paint.Style.FILL);
                // Dots take the data set's colours in this stub; MPAndroidChart draws them in
                // circle colours kept apart from the line colours.
                mPaint.setColor(set.getColor(i));
                canvas.drawCircle(pt[0], pt[1], 3 * d, mPaint);
            }
            // Without a fill drawable nothing is filled here, while MPAndroidChart fills with the
            // set's fill colour.
            if (set instanceof LineDataSet && ((LineDataSet) set).isDrawFilledEnabled() && ((LineDataSet) set).getFillDrawable() != null) {
                Path fill = new Path(line);
                fill.lineTo(lastX, mViewPortHandler.contentBottom());
                fill.lineTo(firstX, mViewPortHandler.contentBottom());
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = ((LineDataSet) set).getFillDrawable();
                drawable.setBounds((int) firstX, (int) mViewPortHandler.contentTop(), (int) lastX, (int) mViewPortHandler.contentBottom());
                drawable.draw(canvas);
                canvas.restore();
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * d);
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            mPaint.setStrokeWidth(0);
        }
    }
}
