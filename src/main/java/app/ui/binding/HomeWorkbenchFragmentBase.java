/*
 * Declares the view fields of a workbench screen binding: a line chart and two bar charts, five
 * panels, many value and label text views, a grid, a loading mask, a pull-to-refresh layout, a
 * back image and a recycler view. A subclass casts the inflated views and passes them to the
 * constructor, which stores them once in final fields for the rest of the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.peltafen.baselibrary.component.view.grid.NoScrollGridView;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

/**
 * Holds no variables or dirty flags of its own; all binding logic is left to a concrete subclass.
 */
public abstract class HomeWorkbenchFragmentBase extends ViewDataBinding {
    /**
     * Public final fields let code holding the binding reach each view directly, without a
     * findViewById lookup.
     */
    public final TextView rateText;
    /**
     * The chart fields are charting library views; this class only holds them and puts no data
     * into them.
     */
    public final LineChart lineChart;
    public final BarChart barChart;
    public final BarChart secondBarChart;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final LinearLayout fourthPanel;
    public final LinearLayout fifthPanel;
    public final TextView totalText;
    public final TextView countText;
    public final TextView averageText;
    public final TextView maxText;
    public final TextView thirdValueText;
    public final TextView moreText;
    public final TextView emptyText;
    public final TextView minText;
    public final TextView firstValueText;
    public final NoScrollGridView itemGrid;
    public final LoadingMaskView loadingView;
    public final TextView sortText;
    public final TextView secondValueText;
    public final TextView updateTimeText;
    public final TextView titleText;
    public final ZYRefreshLayout refreshLayout;
    public final ImageView backImage;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;

    /**
     * The parameter order is fixed by the subclass call; many neighbouring parameters share the
     * TextView type, so swapping two arguments still compiles but ties fields to the wrong views.
     */
    public HomeWorkbenchFragmentBase(Object _bindingComponent, View _root, int _localFieldCount, TextView rateText, LineChart lineChart, TextView garbageTitleText, BarChart barChart, TextView moldTitleText, BarChart secondBarChart, TextView leatherTitleText, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel, LinearLayout fourthPanel, LinearLayout fifthPanel, TextView totalText, TextView countText, TextView averageText, TextView heatText, TextView dateText, TextView timeText, TextView maxText, TextView speedText, TextView buySteamText, TextView thirdValueText, TextView avgConsumeText, TextView increaseText, TextView oilText, TextView moreText, TextView emptyText, TextView minText, TextView firstValueText, NoScrollGridView itemGrid, LoadingMaskView loadingView, ImageView moreImage, TextView sortText, TextView secondValueText, TextView updateTimeText, TextView titleText, ZYRefreshLayout refreshLayout, ImageView backImage, TextView subtitleText, RelativeLayout listLayout, RecyclerView recyclerView) {
        // ViewDataBinding keeps the component, root view and local field count; Java requires this
        // call before any final field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rateText = rateText;
        this.lineChart = lineChart;
        this.barChart = barChart;
        this.secondBarChart = secondBarChart;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.totalText = totalText;
        this.countText = countText;
        this.averageText = averageText;
        this.maxText = maxText;
        this.thirdValueText = thirdValueText;
        this.moreText = moreText;
        this.emptyText = emptyText;
        this.minText = minText;
        this.firstValueText = firstValueText;
        this.itemGrid = itemGrid;
        this.loadingView = loadingView;
        this.sortText = sortText;
        this.secondValueText = secondValueText;
        this.updateTimeText = updateTimeText;
        this.titleText = titleText;
        this.refreshLayout = refreshLayout;
        this.backImage = backImage;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
    }

}
