/*
 * Static helpers for the workbench's text and charts, with no shared state. The text helpers wrap
 * strings or turn them into floats, falling back to 0 when a value is not a number. For a bar
 * chart, initBarChart and initBarAxis set the look, setBarData fills the chart from ChartDataVO
 * values read through parseFloat, and setBarXValues labels the x axis. addLineDataSet only appends
 * to a list that the caller turns into line data.
 */
package shared.util;

import android.graphics.drawable.Drawable;

import app.home.chart.ChartValueFormatter;
import app.home.chart.ChartXLabelFormatter;
import app.home.chart.SuffixValueFormatter;
import app.util.ToastUtil;

import b.s.BaseTools;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.peltafen.iotplatform.model.vo.home.ChartDataVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 工作台的工具：字符串、数值，以及各图表共用的数据和坐标轴设置
 */
public class AppUtils {

    public static boolean isNotEmpty(String text) { // 是否不为空
        return BaseTools.isNotEmpty(text);
    }

    public static void showToast(String msg) { // 消息提示
        ToastUtil.show(msg);
    }

    /**
     * A null input throws NullPointerException and text such as "abc" throws
     * NumberFormatException; both land in the catch, so "12.5" gives 12.5f while null or "abc"
     * give 0f.
     */
    public static float parseFloat(String value) { // 数值，不是数字时为 0
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Cuts the text into chunks of n characters joined by newlines, with Math.min keeping the last
     * chunk short: "abcdefg" with n = 3 gives abc, def and g on separate lines. Null or empty text
     * gives "". n must be at least 1.
     */
    public static String wrapText(String text, int n) { // 每 n 个字符换行
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i += n) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(text, i, Math.min(text.length(), i + n));
        }
        return sb.toString();
    }

    /**
     * 折线：颜色、填充、数值标签（字号、单位），drawValues 为 false 时不画数值
     */
    public static void addLineDataSet(List<Entry> entries, List<ILineDataSet> dataSets, String unit, int color,
                                      Drawable fill, float valueTextSize, boolean drawValues) {
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(color);
        dataSet.setFillDrawable(fill);
        // Fill is drawn only when a drawable is given; null leaves just the line.
        dataSet.setDrawFilled(fill != null);
        dataSet.setValueTextSize(valueTextSize);
        dataSet.setValueFormatter(new SuffixValueFormatter(unit));
        dataSet.setDrawValues(drawValues);
        dataSets.add(dataSet);
    }

    /**
     * 条形图数据：twoValue 时每条由 yValue、yValue2 两段叠成（颜色 color、secondColor），否则一段 yValue
     */
    public static void setBarData(BarChart chart, List<ChartDataVO> list, String unit, int color, int secondColor,
                                  boolean twoValue, boolean drawValues) {
        List<BarEntry> entries = new ArrayList<>();
        // Item i becomes the bar at x = i. With twoValue the entry holds the stack [yValue,
        // yValue2], so "5" and "2" give a bar 7 high split 5 and 2.
        for (int i = 0; i < list.size(); i++) {
            ChartDataVO vo = list.get(i);
            if (twoValue) {
                entries.add(new BarEntry(i, new float[]{parseFloat(vo.getYValue()), parseFloat(vo.getYValue2())}));
            } else {
                entries.add(new BarEntry(i, parseFloat(vo.getYValue())));
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        // Stack segments take colors from this list in order, so segment 0 is color and segment 1
        // is secondColor; a plain bar uses color only.
        dataSet.setColors(twoValue ? Arrays.asList(color, secondColor) : Collections.singletonList(color));
        dataSet.setHighLightColor(secondColor);
        dataSet.setValueFormatter(new ChartValueFormatter(false, unit));
        dataSet.setDrawValues(drawValues);
        BarData data = new BarData(dataSet);
        // Bars sit one x unit apart, so a width of 0.5 leaves a gap as wide as each bar.
        data.setBarWidth(0.5f);
        chart.setData(data);
    }

    public static void setBarXValues(BarChart chart, List<ChartDataVO> list) { // x 轴显示各条的名称
        // setBarData puts item i at x = i, so passing the same list here keeps the formatter's
        // list in step with the bars.
        chart.getXAxis().setValueFormatter(new ChartXLabelFormatter(list));
    }

    public static void initBarAxis(BarChart chart) { // x 轴在下，y 轴从 0 起，不用右侧 y 轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);
    }

    public static void initBarChart(BarChart chart) { // 无描述、无图例、不缩放、不高亮
        chart.getDescription().setText("");
        chart.getLegend().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
    }
}
