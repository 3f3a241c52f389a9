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

public abstract class HomeWorkbenchFragmentBase extends ViewDataBinding {
    public final TextView furnaceText;
    public final LineChart heatChart;
    public final BarChart garbageChart;
    public final BarChart shoeBarChart;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final LinearLayout thirdPanel;
    public final LinearLayout fourthPanel;
    public final LinearLayout fifthPanel;
    public final TextView totalText;
    public final TextView numberText;
    public final TextView averageText;
    public final TextView maxText;
    public final TextView skyLightText;
    public final TextView moldNumberText;
    public final TextView workingRateText;
    public final TextView qualityRateText;
    public final TextView feedingRateText;
    public final NoScrollGridView mGrid;
    public final LoadingMaskView mLoadingView;
    public final TextView mBindTv;
    public final TextView mStationNameText;
    public final TextView mDateText;
    public final TextView mTitleText;
    public final ZYRefreshLayout mRefreshLayout;
    public final ImageView moreImage;
    public final TextView mStationInfoText;
    public final RecyclerView mRecyclerView;

    public HomeWorkbenchFragmentBase(Object _bindingComponent, View _root, int _localFieldCount, TextView furnaceTitleText, LineChart heatChart, TextView garbageTitleText, BarChart garbageChart, TextView moldTitleText, BarChart shoeBarChart, TextView leatherTitleText, LinearLayout furnaceMoreLayout, LinearLayout garbageMoreLayout, LinearLayout moldMoreLayout, LinearLayout leatherMoreLayout, LinearLayout englandMoreLayout, TextView steamText, TextView sumText, TextView hotText, TextView heatText, TextView dateText, TextView timeText, TextView mainDensityText, TextView speedText, TextView buySteamText, TextView useGarbageText, TextView avgConsumeText, TextView increaseText, TextView oilText, TextView moldNumberText, TextView workingRateText, TextView qualityRateText, TextView feedingRateText, NoScrollGridView workRoomGrid, LoadingMaskView mLoadingView, ImageView moreImage, TextView bindTv, TextView stationNameText, TextView dateText1, TextView titleText, ZYRefreshLayout horizontalRefreshLayout, ImageView verticalGrid, TextView stationInfoText, RelativeLayout listLayout, RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.furnaceText = furnaceTitleText;
        this.heatChart = heatChart;
        this.garbageChart = garbageChart;
        this.shoeBarChart = shoeBarChart;
        this.firstPanel = furnaceMoreLayout;
        this.secondPanel = garbageMoreLayout;
        this.thirdPanel = moldMoreLayout;
        this.fourthPanel = leatherMoreLayout;
        this.fifthPanel = englandMoreLayout;
        this.totalText = steamText;
        this.numberText = sumText;
        this.averageText = hotText;
        this.maxText = mainDensityText;
        this.skyLightText = useGarbageText;
        this.moldNumberText = moldNumberText;
        this.workingRateText = workingRateText;
        this.qualityRateText = qualityRateText;
        this.feedingRateText = feedingRateText;
        this.mGrid = workRoomGrid;
        this.mLoadingView = mLoadingView;
        this.mBindTv = bindTv;
        this.mStationNameText = stationNameText;
        this.mDateText = dateText1;
        this.mTitleText = titleText;
        this.mRefreshLayout = horizontalRefreshLayout;
        this.moreImage = verticalGrid;
        this.mStationInfoText = stationInfoText;
        this.mRecyclerView = mRecyclerView;
    }

}
