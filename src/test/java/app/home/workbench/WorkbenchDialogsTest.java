/*
 * Tests WorkbenchFragment's two choice dialogs against a test ApiServer. Tapping a panel shows a
 * DialogFragment tagged "sub_tab_dialog" or "sub_tab_dialog_2", whose list rows pick a workshop or
 * a period. A pick reloads the bar or line chart for that choice. Before the first console answer
 * arrives, both panels open nothing. Choices combine: a period picked after a workshop keeps that
 * workshop.
 */
package app.home.workbench;

import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The workshop and period dialogs reload the trend of their panel; a panel tapped before the first answer does nothing. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchDialogsTest {

    private ApiServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Chooses a row of the dialog that the panel opens. */
    private void choose(android.view.View panel, String tag, int row) {
        panel.performClick();
        // The dialog is shown through a fragment transaction; executing pending transactions makes
        // it visible to findFragmentByTag.
        host.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = dialog.getDialog().findViewById(R.id.list_view);
        // performItemClick needs a row view, so the adapter builds one for the position; the row
        // index also serves as the item id, and row 1 is the second entry.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void choicesReloadTheirTrends() throws Exception {
        WorkbenchFragment fragment = new WorkbenchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // before the first answer there is nothing to choose from
        fragment.binding.fourthPanel.performClick();
        fragment.binding.firstPanel.performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // Null under both tags shows that the early taps opened no dialog.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sub_tab_dialog"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sub_tab_dialog_2"));
        // The panels have choices to list only after workBenchResponse has arrived.
        TestApp.await(() -> fragment.workBenchResponse != null);

        // device capacity of 二号车间
        choose(fragment.binding.fourthPanel, "sub_tab_dialog", 1);
        TestApp.await(() -> "二号车间".equals(fragment.binding.firstValueText.getText().toString()));
        // A delta of 0 demands the exact value; here the first bar of the second workshop must be
        // 300.
        assertEquals(300f, fragment.binding.barChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // ... by month, still of 二号车间
        choose(fragment.binding.firstPanel, "sub_tab_dialog_2", 1);
        TestApp.await(() -> " 月 ".equals(fragment.binding.sortText.getText().toString()));
        assertEquals(1250f, fragment.binding.barChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The period choice leaves the workshop chosen earlier in place.
        assertEquals("二号车间", fragment.binding.firstValueText.getText().toString());

        // capacity trend of 二号车间
        choose(fragment.binding.thirdPanel, "sub_tab_dialog", 1);
        TestApp.await(() -> "二号车间".equals(fragment.binding.titleText.getText().toString()));
        // The third panel uses the same dialog tag as the fourth, but it reloads the line chart
        // instead of the bar chart.
        assertEquals(260f, fragment.binding.lineChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    }
}
