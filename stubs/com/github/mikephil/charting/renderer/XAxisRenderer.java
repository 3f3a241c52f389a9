// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis: its grid lines, its line and its labels (one per granularity step). */
public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMin, mMax;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    /** The x values in view. */
    public void computeAxis(float min, float max) {
        // Only min and max are taken here. MPAndroidChart's computeAxis also takes an inverted
        // flag and places labels by the axis's label count and granularity, whereas this stub
        // steps from ceil(min) by the granularity.
        mMin = min;
        mMax = max;
    }

    private float step() {
        return mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (float x = (float) Math.ceil(mMin); x <= mMax; x += step()) {
            float[] pt = {x, 0f};
            mTrans.pointValuesToPixel(pt);
            Path p = new Path();
            p.moveTo(pt[0], mViewPortHandler.contentBottom());
            p.lineTo(pt[0], mViewPortHandler.contentTop());
            c.drawPath(p, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isDrawLabelsEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * Resources.getSystem().getDisplayMetrics().density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // Only TOP puts labels above the content. MPAndroidChart also draws them inside the
        // content or on both sides for its other XAxisPosition values.
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mViewPortHandler.contentTop() - 4 : mViewPortHandler.contentBottom() + 4;
        MPPointF anchor = MPPointF.getInstance(0.5f, top ? 1f : 0f);
        for (float x = (float) Math.ceil(mMin); x <= mMax; x += step()) {
            String label = mXAxis.getValueFormatter() != null
                    ? mXAxis.getValueFormatter().getFormattedValue(x, mXAxis) : String.valueOf(x);
            float[] pt = {x, 0f};
            mTrans.pointValuesToPixel(pt);
            // Labels are never rotated here; MPAndroidChart passes the axis's label rotation
            // angle.
            drawLabel(c, label, pt[0], y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
