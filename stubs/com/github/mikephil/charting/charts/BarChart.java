// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each bar from 0 to its value; a stacked bar draws its values one above the other, each in
 * its colour, and a label for each stack value.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                // Each stack is piled up from zero in order whatever the sign of its values, so a
                // negative value draws downward from the running top; MPAndroidChart stacks
                // negative values below zero apart from positive ones.
                float base = 0;
                for (int k = 0; k < vals.length; k++) {
                    float[] pts = {e.getX() - half, base + vals[k], e.getX() + half, base};
                    mLeftAxisTransformer.pointValuesToPixel(pts);
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(pts[0], pts[1], pts[2], pts[3], mPaint);
                    base += vals[k];
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas, float density) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(set.getValueTextSize() * density);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float base = 0;
                for (int k = 0; k < vals.length; k++) {
                    base += vals[k];
                    String text = valueText(set, s, e, vals[k]);
                    if (text.isEmpty()) {
                        continue;
                    }
                    float[] pt = {e.getX(), base};
                    mLeftAxisTransformer.pointValuesToPixel(pt);
                    mPaint.setColor(set.getColor(k));
                    canvas.drawText(text, pt[0], pt[1] - 2 * density, mPaint);
                }
            }
        }
    }
}
