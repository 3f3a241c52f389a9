// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served here: keeps what it is given and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart with x and y axes: left and right y axes, zoom, scale and drag settings. It draws the
 * grid, the x axis with its renderer, the left axis labels, then the data (drawData) and the value
 * labels of the data sets that draw values.
 */
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /** Zooms in by the factors, multiplying the zoom already set. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Only scaleX is used in this stub: scaleY, x and y are ignored, and the view always shows
        // the start of the x range, unlike MPAndroidChart, which zooms both axes about the given
        // point.
        mViewPortHandler.zoom(scaleX);
        invalidate();
    }

    /** Half a step of room on each side of the outer x values (bars need it). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float xMin = mData.getXMin() - xSpace();
        float xMax = mData.getXMax() + xSpace();
        // The y range here is zero or the custom minimum up to the largest y plus 15%, split
        // evenly into label-count steps, with no rounding to tidy steps and no axis maximum or
        // spacing settings as MPAndroidChart has; the right axis is never drawn.
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : Math.min(0f, mData.getYMin());
        float yMax = Math.max(mData.getYMax(), yMin + 1f);
        yMax += (yMax - yMin) * 0.15f;
        // with the zoom, the first 1/scale of the x range fills the drawing area
        float visibleX = (xMax - xMin) / mViewPortHandler.getScaleX();
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        mXAxisRenderer.computeAxis(xMin, xMin + visibleX);

        float d = getResources().getDisplayMetrics().density;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setStyle(Paint.Style.STROKE);
            int count = mAxisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float[] pt = {xMin, yMin + (yMax - yMin) * i / (count - 1)};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mPaint);
            }
        }
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mXAxisRenderer.renderGridLines(canvas);
        drawData(canvas);
        drawValues(canvas, d);
        canvas.restore();
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(mAxisLeft.getTextSize() * d);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            int count = mAxisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float v = yMin + (yMax - yMin) * i / (count - 1);
                float[] pt = {xMin, v};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                // Labels are rounded whole numbers in this stub; the axis value formatter is not
                // used, unlike MPAndroidChart.
                canvas.drawText(String.valueOf(Math.round(v)), mViewPortHandler.contentLeft() - 2 * d, pt[1], mPaint);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The label of each drawn value: the set's formatter, or the plain number. */
    protected String valueText(IDataSet<? extends Entry> set, int setIndex, Entry e, float value) {
        IValueFormatter f = set.getValueFormatter();
        return f != null ? f.getFormattedValue(value, e, setIndex, mViewPortHandler) : String.valueOf(value);
    }

    protected void drawValues(Canvas canvas, float density) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = (IDataSet<? extends Entry>) mData.getDataSets().get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(set.getValueTextSize() * density);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY()};
                mLeftAxisTransformer.pointValuesToPixel(pt);
                mPaint.setColor(set.getColor(0));
                canvas.drawText(valueText(set, s, e, e.getY()), pt[0], pt[1] - 4 * density, mPaint);
            }
        }
    }
}
