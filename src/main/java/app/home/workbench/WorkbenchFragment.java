/*
 * Shows a workbench screen. One workbench request fills a device summary, a function grid, a
 * horizontal list of workshop run details and three charts. Later chart requests each redraw a
 * single chart. onCreateView sends the first request and wires the panels. onSuccess routes each
 * answer by its response type and rebuilds both selection dialogs on every workbench answer. The
 * show methods share fields that remember each bar chart's workshop and horizontal zoom, so a
 * period change reuses the workshop and a redraw can undo the zoom.
 */
package app.home.workbench;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import shared.util.AppUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.ui.base.BaseNetFragment;
import app.util.ScreenUtil;
import app.home.chart.MultiLineChartRenderer;
import app.home.chart.ChartXValueFormatter;
import app.home.adapter.ModuleAdapter;
import app.home.adapter.WorkRoomRunDetailAdapter;
import app.adapter.HeaderFooterAdapter;
import app.ui.list.decoration.SpacingItemDecoration;
import app.ui.binding.HomeWorkbenchFragmentBase;
import app.download2.UserSession;

import com.github.mikephil.charting.charts.LineChart;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.api.homepage.HomeCapacityTrendRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeCapacityTrendResponse;
import com.peltafen.iotplatform.model.api.homepage.HomeDeviceCapacityTrendRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeDeviceCapacityTrendResponse;
import com.peltafen.iotplatform.model.api.homepage.HomeDeviceLoadRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeDeviceLoadResponse;
import com.peltafen.iotplatform.model.api.homepage.HomeWorkBenchRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeWorkBenchResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import com.peltafen.iotplatform.model.vo.home.CapacityDataVO;
import com.peltafen.iotplatform.model.vo.home.ChartDataVO;
import com.peltafen.iotplatform.model.vo.home.DeviceLoadVO;
import com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO;
import com.peltafen.iotplatform.model.vo.home.WorkShopLineVO;
import com.peltafen.iotplatform.model.vo.home.WorkbenchVO;

import java.util.ArrayList;
import java.util.List;

import b.s.AppTools;

/**
 * Requests go out through the viewModel from the base class. Each answer comes back to onSuccess
 * or onFailure together with its request, so a handler can read the workshop id and period it
 * asked for.
 */
public class WorkbenchFragment extends BaseNetFragment {

    /**
     * Set in onCreateView. Every other method writes views through it, so they all expect
     * onCreateView to have run first.
     */
    public HomeWorkbenchFragmentBase binding;

    /**
     * Stays null until the first workbench success. One instance is shared by the three workshop
     * panels, and lineType tells it which chart the choice is for.
     */
    public WorkShopLineDialog workshopDialog;
    /**
     * Also null until the first workbench success. statsType 1 and 2 pick the device capacity or
     * device load bar chart.
     */
    public StatsRangeDialog trendDialog;
    /**
     * Last successful workbench answer. Null means none has arrived yet, which onFailure uses to
     * choose the error view. getWorkshopName searches its workshop list.
     */
    public HomeWorkBenchResponse workBenchResponse;
    /**
     * Workshop id last drawn in the device capacity chart. The range dialog sends it again when
     * only the period changes.
     */
    public String capacityWorkshopId;
    /**
     * Workshop id last drawn in the device load chart, reused by the range dialog in the same way.
     */
    public String deviceWorkshopId;
    /**
     * Horizontal zoom last applied to each bar chart. Both start at 1, so the first undo divides
     * by 1 and changes nothing.
     */
    public float deviceCapacityScale = 1f;
    public float deviceLoadScale = 1f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_workbench_fragment, container, false);
        {
            // The first fetch goes out at once. Its answer reaches onSuccess, which builds the
            // dialogs the panels need.
            HomeWorkBenchRequest request = new HomeWorkBenchRequest();
            viewModel.sendRequest(request, HomeWorkBenchResponse.class);
        }

        // After a failed first load the error view offers reload, which sends the same workbench
        // request again.
        binding.loadingView.setReloadListener(() -> {
            HomeWorkBenchRequest request = new HomeWorkBenchRequest();
            viewModel.sendRequest(request, HomeWorkBenchResponse.class);
        });

        // 选择车间
        {
            // 车间产能趋势
            binding.thirdPanel.setOnClickListener(v -> {
                if (workshopDialog == null) return; // no workshop list before the first answer
                // The values 0, 1 and 2 set by the three panels line up with the type cases of the
                // listener built in onSuccess.
                workshopDialog.lineType = 0;
                workshopDialog.show(getParentFragmentManager(), "sub_tab_dialog");
            });

            // 设备产能
            binding.fourthPanel.setOnClickListener(v -> {
                if (workshopDialog == null) return; // no workshop list before the first answer
                workshopDialog.lineType = 1;
                workshopDialog.show(getParentFragmentManager(), "sub_tab_dialog");
            });

            // 设备负载
            binding.fifthPanel.setOnClickListener(v -> {
                if (workshopDialog == null) return; // no workshop list before the first answer
                workshopDialog.lineType = 2;
                workshopDialog.show(getParentFragmentManager(), "sub_tab_dialog");
            });
        }

        // 条形图选择统计区间
        {
            binding.firstPanel.setOnClickListener(v -> {
                if (trendDialog == null) return; // no dialog before the first answer
                // The values 1 and 2 set by the two panels line up with the type cases of the
                // range listener built in onSuccess.
                trendDialog.statsType = 1;
                trendDialog.show(getParentFragmentManager(), "sub_tab_dialog_2");
            });
            binding.secondPanel.setOnClickListener(v -> {
                if (trendDialog == null) return; // no dialog before the first answer
                trendDialog.statsType = 2;
                trendDialog.show(getParentFragmentManager(), "sub_tab_dialog_2");
            });
        }

        // 下拉刷新监听
        binding.refreshLayout.setPtrHandler(new WorkBenchRefreshListener(this));

        {
            // The stored user's corp name becomes the subtitle on every view creation.
            UserVO user = UserSession.getInstance().loadUser();
            binding.subtitleText.setText(user.getCorpName());
        }

        binding.backImage.setOnClickListener(view -> {
            // A new RxPermissions is made per click. The camera grant result is handed to
            // WorkBenchScanPermissionListener with this fragment.
            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new WorkBenchScanPermissionListener(this));
        });

        return binding.getRoot();
    }

    @Override
    public void onFailure(BaseRequest request, String resultCode, String resultMsg) {
        // Runs for every failed request, whatever its type, before the message is shown.
        hiddenLoadingDialog();

        if (AppUtils.isNotEmpty(resultMsg)) {
            AppUtils.showToast(resultMsg);
        }

        // Only a failed workbench request touches the loading and refresh views. A failed chart
        // request just shows its message and leaves the chart as it was.
        if (request instanceof HomeWorkBenchRequest) {
            // The error page appears only when no workbench answer has ever succeeded. A failed
            // refresh keeps the earlier content on screen.
            if (workBenchResponse == null) {
                binding.loadingView.showError();
            }

            // Ends the pull to refresh indicator, which would otherwise keep spinning after a
            // failed pull.
            binding.refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        // Branches by response type. The chart branches cast the request to the type that
        // sendRequest paired with that response class in the dialog listeners.
        if (response instanceof HomeWorkBenchResponse) {
            binding.loadingView.showContent();

            binding.refreshLayout.refreshComplete();
            HomeWorkBenchResponse homeResponse = (HomeWorkBenchResponse) response;

            // 车间选择弹窗 初始化
            {
                // The same workshop list later feeds the initial chart titles and getWorkshopName.
                ArrayList<WorkShopLineVO> list = homeResponse.getData().getWorkshoplineList();

                // Both dialogs are created here on every workbench success, which replaces earlier
                // instances and listeners. The panel click listeners in onCreateView use these
                // fields and do nothing until this has run.
                WorkShopLineDialog dialog = new WorkShopLineDialog();
                Bundle param = new Bundle();
                // The list reaches the dialog as a parcelable argument under the key PARAM.
                param.putParcelableArrayList("PARAM", list);
                dialog.setArguments(param);
                workshopDialog = dialog;
                // Builds one request per chart type with the chosen workshop's id and sends no
                // period. Any type other than 0, 1 or 2 returns without a request.
                workshopDialog.listener = (type, workshopVO) -> {
                    Class<? extends BaseResponse> responseClass;
                    BaseRequest baseRequest;
                    if (type == 0) {
                        HomeCapacityTrendRequest realRequest = new HomeCapacityTrendRequest();
                        realRequest.setWorkshopId(workshopVO.getId());
                        baseRequest = realRequest;
                        responseClass = HomeCapacityTrendResponse.class;
                    } else if (type == 1) {
                        HomeDeviceCapacityTrendRequest realRequest = new HomeDeviceCapacityTrendRequest();
                        realRequest.setWorkshopId(workshopVO.getId());
                        baseRequest = realRequest;
                        responseClass = HomeDeviceCapacityTrendResponse.class;
                    } else if (type == 2) {
                        HomeDeviceLoadRequest realRequest = new HomeDeviceLoadRequest();
                        realRequest.setWorkshopId(workshopVO.getId());
                        baseRequest = realRequest;
                        responseClass = HomeDeviceLoadResponse.class;
                    } else {
                        return;
                    }

                    viewModel.sendRequest(baseRequest, responseClass);
                };
            }

            // 条形图 区间 初始化
            {
                StatsRangeDialog dialog = new StatsRangeDialog();
                Bundle param = new Bundle();
                dialog.setArguments(param);
                trendDialog = dialog;
                // rangeType is sent as text. For example, rangeType 2 becomes period "2", which
                // the show method later labels as month.
                trendDialog.listener = (type, rangeType) -> {
                    Class<? extends BaseResponse> responseClass;
                    BaseRequest baseRequest;
                    if (type == 1) {
                        HomeDeviceCapacityTrendRequest realRequest = new HomeDeviceCapacityTrendRequest();
                        // Taken from the last device capacity draw, so changing the period keeps
                        // the workshop the chart already shows.
                        realRequest.setWorkshopId(capacityWorkshopId);
                        realRequest.setPeriodType(String.valueOf(rangeType));
                        baseRequest = realRequest;
                        responseClass = HomeDeviceCapacityTrendResponse.class;
                    } else if (type == 2) {
                        HomeDeviceLoadRequest realRequest = new HomeDeviceLoadRequest();
                        // Taken from the last device load draw, for the same reason.
                        realRequest.setWorkshopId(deviceWorkshopId);
                        realRequest.setPeriodType(String.valueOf(rangeType));
                        baseRequest = realRequest;
                        responseClass = HomeDeviceLoadResponse.class;
                    } else {
                        return;
                    }

                    viewModel.sendRequest(baseRequest, responseClass);
                };
            }

            // Grid
            {
                List funMenuList = homeResponse.getData().getFunMenuList();
                // A null or empty menu hides the grid entirely instead of showing an empty one.
                if (funMenuList == null || funMenuList.size() == 0) {
                    binding.itemGrid.setVisibility(View.GONE);
                } else {
                    binding.itemGrid.setVisibility(View.VISIBLE);

                    ModuleAdapter adapter;

                    // The adapter is created on the first success and reused on every later
                    // refresh.
                    if (binding.itemGrid.getAdapter() == null) {
                        adapter = new ModuleAdapter(getContext(), 1);
                        binding.itemGrid.setAdapter(adapter);
                    } else {
                        adapter = (ModuleAdapter) binding.itemGrid.getAdapter();
                    }

                    List dataList = new ArrayList<>();

                    for (int i = 0, count = funMenuList.size(); i < count; i++) {
                        dataList.add(funMenuList.get(i));
                    }
                    {
                        // The items are replaced as a whole, so repeated refreshes never append
                        // duplicates.
                        adapter.items.clear();
                        adapter.items.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // 看板
            {
                // Stored before the chart answers that follow can call getWorkshopName.
                workBenchResponse = homeResponse;

                binding.countText.setText(homeResponse.getData().getRunDeviceCount());
                binding.totalText.setText(homeResponse.getData().getTotalCount());
                binding.thirdValueText.setText(homeResponse.getData().getShutdownCount());
                binding.moreText.setText(homeResponse.getData().getRunPercent());
                binding.emptyText.setText(homeResponse.getData().getShutdownPercent());

                List<WorkRoomRunDetailVO> dataList = homeResponse.getData().getWorkRoomList();

                // With no workshop rows, minText is shown as the placeholder and the list is
                // hidden.
                if (dataList == null || dataList.size() == 0) {
                    binding.minText.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.minText.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    // This orientation replaces the vertical one given to the constructor, so the
                    // list scrolls horizontally.
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    binding.recyclerView.setLayoutManager(layoutManager);

                    // The spacing is added only once, so refreshes do not stack extra gaps between
                    // items.
                    if (binding.recyclerView.getItemDecorationCount() == 0) {
                        SpacingItemDecoration decoration = new SpacingItemDecoration(ScreenUtil.dp2px(20), ScreenUtil.dp2px(10));
                        binding.recyclerView.addItemDecoration(decoration, 0);
                    }

                    // A fresh adapter is created on each success and then given the new rows.
                    HeaderFooterAdapter<WorkRoomRunDetailVO> adapter = new WorkRoomRunDetailAdapter(
                            getActivity()
                    );
                    binding.recyclerView.setAdapter(adapter);

                    adapter.replaceItems(dataList);
                    adapter.onRefreshState(2);
                }
            }

            // 初始化折线图 和 条形图
            {
                // These stay empty when there is no workshop or the first one has no name, so the
                // charts get a blank title and an empty id.
                String workName = "";
                String workshopId = "";

                ArrayList<WorkShopLineVO> list = homeResponse.getData().getWorkshoplineList();
                // Only the first workshop is used for the initial charts.
                if (list != null && homeResponse.getData().getWorkshoplineList().size() > 0) {
                    if (homeResponse.getData().getWorkshoplineList().get(0).getName() != null) {
                        workName = homeResponse.getData().getWorkshoplineList().get(0).getName();
                        workshopId = homeResponse.getData().getWorkshoplineList().get(0).getId();
                    }
                }

                showCapacityChart(homeResponse.getData(), workshopId, workName);
                // Both bar charts start with period "1", so their label shows week until the range
                // dialog changes it.
                showDeviceCapacityChart(homeResponse.getData(), workshopId, workName, "1");
                showDeviceLoadChart(homeResponse.getData(), workshopId, workName, "1");
            }
        } else if (response instanceof HomeCapacityTrendResponse) {
            HomeCapacityTrendRequest realRequest = (HomeCapacityTrendRequest) request;
            HomeCapacityTrendResponse realResponse = (HomeCapacityTrendResponse) response;

            // The title is looked up by the request's workshop id, because the trend answer
            // carries no name.
            showCapacityChart(realResponse.getData(), realRequest.getWorkshopId(), getWorkshopName(realRequest.getWorkshopId()));
        } else if (response instanceof HomeDeviceCapacityTrendResponse) {
            HomeDeviceCapacityTrendRequest realRequest = (HomeDeviceCapacityTrendRequest) request;
            HomeDeviceCapacityTrendResponse realResponse = (HomeDeviceCapacityTrendResponse) response;

            showDeviceCapacityChart(realResponse.getData(), realRequest.getWorkshopId(), getWorkshopName(realRequest.getWorkshopId()), realRequest.getPeriodType());
        } else if (response instanceof HomeDeviceLoadResponse) {
            HomeDeviceLoadRequest realRequest = (HomeDeviceLoadRequest) request;
            HomeDeviceLoadResponse realResponse = (HomeDeviceLoadResponse) response;

            showDeviceLoadChart(realResponse.getData(), realRequest.getWorkshopId(), getWorkshopName(realRequest.getWorkshopId()), realRequest.getPeriodType());
        }
    }

    /**
     * 折线图
     * <p>
     * 获取车间产能趋势
     */
    public final void showCapacityChart(WorkbenchVO workbenchVO, String workshopId, String workshopName) {
        // The title is set before the empty check, so it updates even when the placeholder is
        // shown.
        binding.titleText.setText(workshopName);

        // With no points, rateText replaces the chart and the method returns before any data set
        // is built.
        if (workbenchVO == null || workbenchVO.getCapacityDataList() == null || workbenchVO.getCapacityDataList().size() == 0) {
            binding.rateText.setVisibility(View.VISIBLE);
            binding.lineChart.setVisibility(View.GONE);
            return;
        } else {
            binding.rateText.setVisibility(View.GONE);
            binding.lineChart.setVisibility(View.VISIBLE);
        }

        List<ChartDataVO> chartDataList = new ArrayList<>();
        {
            List<CapacityDataVO> list = workbenchVO.getCapacityDataList();
            for (int i = 0, count = list.size(); i < count; i++) {
                CapacityDataVO capacityDataVO = list.get(i);
                ChartDataVO chartDataVO = new ChartDataVO();
                {
                    // result1 feeds the first series and result2 the second. Both are parsed to
                    // float per point.
                    chartDataVO.setXValue(capacityDataVO.getDay());
                    chartDataVO.setYValue(capacityDataVO.getResult1());
                    chartDataVO.setYValue2(capacityDataVO.getResult2());
                }
                chartDataList.add(chartDataVO);
            }
        }

        com.github.mikephil.charting.charts.Chart lineChart = binding.lineChart;
        String unit = workbenchVO.getCapacityChartUnit();

        int safeColor = Color.parseColor("#f8a852");
        Drawable shadowColorDrawable = getResources().getDrawable(R.drawable.home_chart_fill_shadow);
        int planColor = Color.parseColor("#FF5722");
        Drawable planShadowColorDrawable = getResources().getDrawable(R.drawable.home_chart_fill_2_shadow);

        {
            boolean leftAxisEnabled = true;

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            {
                ArrayList<Entry> safeEntries = new ArrayList<>();
                ArrayList<Entry> planEntries = new ArrayList<>();

                // Used for both series. It stays 11 unless an end value's text is long.
                float labelPaintTextSize = 11;

                for (int i = 0, count = chartDataList.size(); i < count; i++) {
                    ChartDataVO chartDataVO = chartDataList.get(i);
                    Entry safeEntry;
                    {
                        // X is the point's index, not its day. The day text stays in
                        // chartDataList, and ChartXValueFormatter is given that list below.
                        safeEntry = new Entry(i, AppUtils.parseFloat(chartDataVO.getYValue()));
                    }
                    safeEntries.add(safeEntry);

                    // 首尾数值过长时缩小标签字号
                    if (i == 0 || i == chartDataList.size() - 1) {
                        String valueText = AppTools.formatValue(AppUtils.parseFloat(chartDataVO.getYValue()), unit);

                        int length = valueText.length();
                        if (length == 7) {
                            labelPaintTextSize = 10;
                        } else if (length == 8) {
                            labelPaintTextSize = 9;
                        } else if (length >= 9) {
                            labelPaintTextSize = 7.5f;
                        }
                    }

                    Entry planEntry;
                    {
                        planEntry = new Entry(i, AppUtils.parseFloat(chartDataVO.getYValue2()));
                    }
                    planEntries.add(planEntry);
                }

                {
                    // The axis flag is true only for the first series and is cleared before the
                    // second one is added.
                    AppUtils.addLineDataSet(safeEntries, dataSets, unit, safeColor, shadowColorDrawable, labelPaintTextSize, leftAxisEnabled);
                    leftAxisEnabled = false;
                }

                {
                    AppUtils.addLineDataSet(planEntries, dataSets, unit, planColor, planShadowColorDrawable, labelPaintTextSize, leftAxisEnabled);
                }
            }

            // The chart's data is replaced whole on every call, so old series never remain.
            lineChart.setData(new LineData(dataSets));
        }

        {
            lineChart.getDescription().setText("");
        }

        {
            XAxis xAxis = binding.lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.enableGridDashedLine(10, 10, 0f);
            xAxis.setGridColor(Color.parseColor("#eeeeee"));
            xAxis.setTextColor(Color.parseColor("#40000000"));
            xAxis.setAxisLineColor(Color.parseColor("#EEEEEE"));
            xAxis.setTextSize(10f);
            // The formatter gets the same list the entries were built from, so index i shows day
            // i.
            xAxis.setValueFormatter(new ChartXValueFormatter(chartDataList));
        }

        {
            com.github.mikephil.charting.components.AxisBase rightAxis = binding.lineChart.getAxisRight();
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);
        }

        {
            com.github.mikephil.charting.components.AxisBase leftAxis = binding.lineChart.getAxisLeft();
            // The axis starts at zero with five evenly forced label steps, but the labels are
            // hidden.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setLabelCount(5, true);
            leftAxis.setDrawLabels(false);
        }

        {
            LineChart lineChart1 = binding.lineChart;
            lineChart1.getLegend().setEnabled(false);
            lineChart1.setScaleEnabled(false);
            lineChart1.setHighlightPerTapEnabled(false);
            lineChart1.setHighlightPerDragEnabled(false);
            // Animates on every redraw, including redraws after a workshop change.
            lineChart1.animateX(800);
            binding.lineChart.setExtraRightOffset(20);
            binding.lineChart.setExtraLeftOffset(20);
        }
    }

    /**
     * 获取设备产能图表的信息
     */
    public final void showDeviceCapacityChart(
            WorkbenchVO workbenchVO,
            String workshopId,
            String workshopName,
            String periodType
    ) {
        binding.firstValueText.setText(workshopName);
        // Saved even when the data is empty, so a later period change asks for this workshop.
        capacityWorkshopId = workshopId;
        // 时间
        {
            // Only "1", "2" and "3" change the label. Any other value leaves the previous text.
            switch (periodType) {
                case "1":
                    binding.sortText.setText(" 周 ");
                    break;
                case "2":
                    binding.sortText.setText(" 月 ");
                    break;
                case "3":
                    binding.sortText.setText(" 年 ");
                    break;
            }
        }

        // 还原上次的横向缩放
        binding.barChart.zoom(1 / deviceCapacityScale, 1, 0, 0);
        deviceCapacityScale = 1;

        // Because the zoom was already reset, an empty answer leaves the scale at 1 with the chart
        // hidden.
        if (workbenchVO == null || workbenchVO.getDeviceCapacityList() == null || workbenchVO.getDeviceCapacityList().size() == 0) {
            binding.averageText.setVisibility(View.VISIBLE);
            binding.barChart.setVisibility(View.GONE);
        } else {
            binding.averageText.setVisibility(View.GONE);
            binding.barChart.setVisibility(View.VISIBLE);

            List<ChartDataVO> chartDataList = new ArrayList<>();
            int maxXLineCount = 1;

            {
                List<CapacityDataVO> capacityDataList = workbenchVO.getDeviceCapacityList();
                for (int i = 0, count = capacityDataList.size(); i < count; i++) {
                    CapacityDataVO capacityDataVO = capacityDataList.get(i);
                    ChartDataVO chartDataVO = new ChartDataVO();
                    {
                        chartDataVO.setYValue(capacityDataVO.getValue());
                        Log.e("Test", "vo.getTime()=" + capacityDataVO.getValue());

                        // 设备名称 - 不超过五个字符换行
                        {
                            String deviceName = capacityDataVO.getDeviceName();
                            deviceName = AppUtils.wrapText(deviceName, 5);
                            chartDataVO.setXValue(deviceName);

                            // Counts the wrapped name's lines. A name wrapped into three lines
                            // gives 3, which raises maxXLineCount from 1.
                            int xLineCount = chartDataVO.getXValue().split("\n").length;
                            if (xLineCount > maxXLineCount) {
                                maxXLineCount = xLineCount;
                            }
                        }
                    }
                    chartDataList.add(chartDataVO);
                }
            }

            {
                String unit = workbenchVO.getDeviceCapacityChartUnit();
                // 数量颜色值
                int barColor = Color.parseColor("#9911EC6C");
                int barHighlightColor = Color.parseColor("#9911EC6C");

                // The two flags are passed in the reverse order of the device load chart.
                AppUtils.setBarData(
                        binding.barChart,
                        chartDataList,
                        unit,
                        barColor,
                        barHighlightColor,
                        false,
                        true
                );
            }

            {
                AppUtils.setBarXValues(binding.barChart, chartDataList);
            }

            {
                AppUtils.initBarAxis(binding.barChart);
            }

            {
                AppUtils.initBarChart(binding.barChart);
                com.github.mikephil.charting.components.AxisBase xAxis = binding.barChart.getXAxis();
                // A granularity of 1 keeps one x label per bar index and stops duplicate labels
                // while zoomed.
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
            }

            {
                // About six bars fit in the visible width before horizontal zoom is used.
                int deviceCount = 6;

                // 按设备名称的行数留出底部空间
                binding.barChart.setExtraBottomOffset((maxXLineCount - 1) * 14);
                binding.barChart.setExtraRightOffset(20);
                binding.barChart.setExtraLeftOffset(20);
                float scaleX = 1;

                if (chartDataList.size() > deviceCount) {
                    // For example, 9 devices give 9/6 = 1.5. Six or fewer give 1, so no zoom is
                    // applied.
                    scaleX = (float) chartDataList.size() / deviceCount;
                }

                binding.barChart.zoom(scaleX, 1, 0, 0);
                // Saved so that the next call can undo exactly this zoom.
                deviceCapacityScale = scaleX;
                // Installs a new renderer on each call so that the wrapped names are drawn on
                // several lines under each bar.
                binding.barChart.setXAxisRenderer(
                        new MultiLineChartRenderer(
                                binding.barChart.getViewPortHandler(),
                                binding.barChart.getXAxis(),
                                binding.barChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                );
            }
        }
    }

    /**
     * 获取设备负载 条形图
     */
    public final void showDeviceLoadChart(
            WorkbenchVO workbenchVO,
            String workshopId,
            String workshopName,
            String periodType
    ) {
        // 车间 - 名称
        binding.secondValueText.setText(workshopName);
        // Saved even when the data is empty, so a later period change asks for this workshop.
        deviceWorkshopId = workshopId;

        // 统计区间
        {
            // Only "1", "2" and "3" change the label. Any other value keeps the old text.
            switch (periodType) {
                case "1":
                    binding.updateTimeText.setText(" 周 ");
                    break;
                case "2":
                    binding.updateTimeText.setText(" 月 ");
                    break;
                case "3":
                    binding.updateTimeText.setText(" 年 ");
                    break;
            }
        }

        // 还原上次的横向缩放
        binding.secondBarChart.zoom(1 / deviceLoadScale, 1, 0, 0);
        deviceLoadScale = 1;

        if (workbenchVO == null || workbenchVO.getDeviceLoadDataList() == null || workbenchVO.getDeviceLoadDataList().size() == 0) {
            binding.maxText.setVisibility(View.VISIBLE);
            binding.secondBarChart.setVisibility(View.GONE);
        } else {
            binding.maxText.setVisibility(View.GONE);
            binding.secondBarChart.setVisibility(View.VISIBLE);

            List<ChartDataVO> chartDataList = new ArrayList<>();
            int maxXLineCount = 1;
            {
                List<DeviceLoadVO> healthDataList = workbenchVO.getDeviceLoadDataList();
                for (int i = 0, count = healthDataList.size(); i < count; i++) {
                    DeviceLoadVO deviceLoadVO = healthDataList.get(i);
                    ChartDataVO chartDataVO = new ChartDataVO();
                    {
                        // Load time and idle time become the two values of each bar entry.
                        chartDataVO.setYValue(deviceLoadVO.getLoadTime());
                        chartDataVO.setYValue2(deviceLoadVO.getIdleTime());
                        Log.e("Test", "vo.getTime()=" + deviceLoadVO.getLoadTime());

                        // 设备名称 - 不超过五个字符换行
                        {
                            String deviceName = deviceLoadVO.getDeviceName();
                            deviceName = AppUtils.wrapText(deviceName, 5);

                            chartDataVO.setXValue(deviceName);

                            // Counts the wrapped name's lines to size the bottom offset below.
                            int xLineCount = chartDataVO.getXValue().split("\n").length;
                            if (xLineCount > maxXLineCount) {
                                maxXLineCount = xLineCount;
                            }
                        }
                    }
                    chartDataList.add(chartDataVO);
                }
            }

            {
                String unit = workbenchVO.getDeviceLoadChartUnit();

                int barColor = Color.parseColor("#BFFF5722");
                int barHighlightColor = Color.parseColor("#9911EC6C");
                AppUtils.setBarData(
                        binding.secondBarChart,
                        chartDataList,
                        unit,
                        barColor,
                        barHighlightColor,
                        true,
                        false
                );
            }

            {
                AppUtils.setBarXValues(binding.secondBarChart, chartDataList);
            }

            {
                AppUtils.initBarAxis(binding.secondBarChart);
            }

            {
                AppUtils.initBarChart(binding.secondBarChart);
                com.github.mikephil.charting.components.AxisBase xAxis = binding.secondBarChart.getXAxis();
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
            }

            {
                int deviceCount = 6;

                // 按设备名称的行数留出底部空间
                binding.secondBarChart.setExtraBottomOffset((maxXLineCount - 1) * 14);
                binding.secondBarChart.setExtraRightOffset(20);
                binding.secondBarChart.setExtraLeftOffset(20);

                float scaleX = 1;

                if (chartDataList.size() > deviceCount) {
                    // For example, 12 devices give 12/6 = 2, which doubles the width so about six
                    // bars stay visible.
                    scaleX = (float) chartDataList.size() / deviceCount;
                }

                binding.secondBarChart.zoom(scaleX, 1, 0, 0);
                // Saved for the undo at the start of the next call.
                deviceLoadScale = scaleX;
                binding.secondBarChart.setXAxisRenderer(
                        new MultiLineChartRenderer(
                                binding.secondBarChart.getViewPortHandler(),
                                binding.secondBarChart.getXAxis(),
                                binding.secondBarChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                );
            }
        }
    }

    /**
     * Returns the name of the first workshop whose id equals the given one, or "---" when nothing
     * matches.
     */
    public final String getWorkshopName(String id) {
        String workshopName = "---";
        // Needs workBenchResponse set by an earlier workbench success. The chart branches that
        // call this follow that answer.
        ArrayList<WorkShopLineVO> list = workBenchResponse.getData().getWorkshoplineList();
        for (int i = 0, count = list.size(); i < count; i++) {
            WorkShopLineVO workshopLineVO = list.get(i);
            // An empty or null id never matches, so it yields "---".
            if (AppUtils.isNotEmpty(id) && id.equals(workshopLineVO.getId())) {
                workshopName = workshopLineVO.getName();
                break;
            }
        }

        return workshopName;
    }
}
