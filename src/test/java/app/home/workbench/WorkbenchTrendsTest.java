/*
 * Checks that, once the workbench fragment has its first server answer, its three charts show the
 * first workshop's data with the expected labels and value formats. Before each test a local API
 * server starts and a demo user logs in; after it the server stops. The fragment is attached to a
 * bare FragmentActivity, and the test waits for its response field before reading chart data,
 * formatters and renderer through the view binding.
 */
package app.home.workbench;

import com.peltafen.iotplatform.R;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.home.chart.MultiLineChartRenderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first answer fills the three trend charts of the first workshop, labelled by the formatters of app.home.chart. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTrendsTest {

    /**
     * Local API server started fresh for each test; after the login, the fragment's requests go to
     * it.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void chartsShowTheFirstWorkshopsTrends() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkbenchFragment fragment = new WorkbenchFragment();
        // commitNow attaches the fragment synchronously, so its binding exists before the wait;
        // nothing in the test asks for data, so only the fragment's own request can fill the
        // response field.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Blocks until the response has arrived, since the chart checks below would otherwise read
        // empty data.
        TestApp.await(() -> fragment.workBenchResponse != null);

        // capacity trend: actual and plan lines of 一号车间, days on the x axis, values with the unit
        assertEquals("一号车间", fragment.binding.titleText.getText().toString());
        LineData line = fragment.binding.lineChart.getData();
        assertEquals(2, line.getDataSetCount());
        ILineDataSet actual = line.getDataSetByIndex(0);
        assertEquals(3, actual.getEntryCount());
        // Index 1 is the second day: actual 195 here against plan 200 in the next assertion.
        assertEquals(195f, actual.getEntryForIndex(1).getY(), 0f);
        assertEquals(200f, line.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);
        // The x axis formatter maps an entry index to a day label, so 1f gives the second day's
        // label.
        assertEquals("06-02", fragment.binding.lineChart.getXAxis().getValueFormatter().getFormattedValue(1f, null));
        assertEquals("195件", actual.getValueFormatter().getFormattedValue(195f, actual.getEntryForIndex(1), 0, null));
        // Only the actual line prints its values; the plan line draws none.
        assertTrue(actual.isDrawValuesEnabled() && !line.getDataSetByIndex(1).isDrawValuesEnabled());

        // device capacity of the week: one bar per device of 一号车间, names wrapped after five characters
        assertEquals(" 周 ", fragment.binding.sortText.getText().toString());
        BarData capacity = fragment.binding.barChart.getData();
        IBarDataSet bars = capacity.getDataSetByIndex(0);
        assertEquals(2, bars.getEntryCount());
        assertEquals(120f, bars.getEntryForIndex(0).getY(), 0f);
        // The device name is broken after its fifth character, so a six-character name becomes
        // five characters, a line break and the last one; the next but one assertion checks the
        // renderer that draws such labels.
        assertEquals("数控车床一\n号", fragment.binding.barChart.getXAxis().getValueFormatter().getFormattedValue(0f, null));
        // Bar values show one decimal place plus the unit, unlike the whole numbers on the line
        // chart.
        assertEquals("120.0件", bars.getValueFormatter().getFormattedValue(120f, bars.getEntryForIndex(0), 0, null));
        assertTrue(fragment.binding.barChart.getRendererXAxis() instanceof MultiLineChartRenderer);

        // device load: load and idle hours stacked per device, labelled once per bar with its total
        IBarDataSet load = fragment.binding.secondBarChart.getData().getDataSetByIndex(0);
        BarEntry first = load.getEntryForIndex(0);
        // One stacked entry per device: 38 load hours, then 10 idle hours on top.
        assertArrayEquals(new float[]{38f, 10f}, first.getYVals(), 0f);
        // The lower stack value gets an empty label and the top value gets the sum 38 + 10 = 48,
        // so each bar shows one label.
        assertEquals("", load.getValueFormatter().getFormattedValue(38f, first, 0, null));
        assertEquals("48.0小时", load.getValueFormatter().getFormattedValue(10f, first, 0, null));
    }
}
