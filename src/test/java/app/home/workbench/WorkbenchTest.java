/*
 * Tests WorkbenchFragment inside HomePageActivity against a test ApiServer, logged in as "demo".
 * Once the first answer arrives, the tests read the bound views and tap module cells, workshop
 * cards and device counts. opened() checks each started intent for WebViewActivity and returns its
 * page address. A hand-made pull gesture on the refresh layout checks that the counts are fetched
 * again. A second test gives the workshop adapter a card with no rate and checks that its progress
 * bar stays at zero.
 */
package app.home.workbench;

import com.peltafen.iotplatform.R;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.home.adapter.WorkRoomRunDetailAdapter;
import app.ui.binding.HomeWorkRoomRunItemBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench, shown in the home page activity (whose device-page handlers its counts call), fills
 * from /restApi/homepage/console_v3; its modules, workshop cards and counts open their pages, and a
 * pull reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    private ApiServer server;
    private HomePageActivity host;
    private WorkbenchFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        host = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        fragment = new WorkbenchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String opened() {
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Returns only the page address, so the tests can compare it with paths under the server's
        // base URL.
        return page.getStringExtra("PARAM_1");
    }

    /** A finger drawn down the view from its top. */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // One down event, then moves in 30-pixel steps from y 30 to 900 over 1000 ms of event
        // time, then an up event: a long drag rather than a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void fillsFromTheServerOpensItsPagesAndReloadsOnPull() throws Exception {
        TestApp.await(() -> fragment.workBenchResponse != null);
        assertEquals("示例科技有限公司", fragment.binding.subtitleText.getText().toString());

        // module grid: a tap opens the module's page
        assertEquals(2, fragment.binding.itemGrid.getAdapter().getCount());
        fragment.binding.itemGrid.getAdapter().getView(1, null, fragment.binding.itemGrid).performClick();
        assertEquals(server.baseUrl() + "mobile/view/knowledgeCenter", opened());

        // workshop cards: name, capacity %, and a tap opens the workshop's page
        fragment.binding.recyclerView.measure(0, 0);
        // The layout pass binds the visible cards; at position 2, the 64% rate must show both as
        // text and as progress.
        fragment.binding.recyclerView.layout(0, 0, 1000, 300);
        WorkRoomRunDetailAdapter.WorkRoomViewHolder card = (WorkRoomRunDetailAdapter.WorkRoomViewHolder)
                fragment.binding.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("二号车间", card.binding.nameText.getText().toString());
        assertEquals("64%", ((HomeWorkRoomRunItemBinding) card.binding).capacityText.getText().toString());
        assertEquals(64, card.binding.progressBar.getProgress());
        card.binding.containerLayout.performClick();
        assertEquals(server.baseUrl() + "pages/workshop/W2", opened());

        // device counts, each opening its device page
        assertEquals("2", fragment.binding.countText.getText().toString());
        assertEquals("1", fragment.binding.thirdValueText.getText().toString());
        assertEquals("3", fragment.binding.totalText.getText().toString());
        fragment.binding.countText.performClick();
        assertEquals(server.baseUrl() + "restApi/edgecompute/listByOnLineStatus?status=1", opened());
        fragment.binding.thirdValueText.performClick();
        assertEquals(server.baseUrl() + "restApi/edgecompute/listByOnLineStatus?status=0", opened());
        fragment.binding.totalText.performClick();
        assertEquals(server.baseUrl() + "restApi/edgecompute/listByOnLineStatus", opened());

        // a pull asks again and shows the answer
        fragment.binding.countText.setText("");
        // no scroll animation: Robolectric's clock stands still while it runs the looper
        fragment.binding.refreshLayout.setDurationToClose(0);
        fragment.binding.refreshLayout.setDurationToCloseHeader(0);
        pull(fragment.binding.refreshLayout);
        TestApp.await(() -> "2".equals(fragment.binding.countText.getText().toString()));
        // the header closes once it has shown for its minimum time
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Idling one more second lets the header close, so the layout is no longer refreshing.
        assertFalse(fragment.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void workshopSentWithoutARateShowsAnEmptyBar() throws Exception {
        TestApp.await(() -> fragment.workBenchResponse != null);
        WorkRoomRunDetailAdapter adapter = (WorkRoomRunDetailAdapter) fragment.binding.recyclerView.getAdapter();
        // The JSON leaves out the rate, so Gson leaves that field at its default.
        adapter.replaceItems(Collections.singletonList(
                new Gson().fromJson("{\"name\":\"三号车间\",\"url\":\"pages/workshop/W3\"}", WorkRoomRunDetailVO.class)));
        adapter.onRefreshState(2);
        // Idling runs the list update posted by the adapter before the list is laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.binding.recyclerView.measure(0, 0);
        fragment.binding.recyclerView.layout(0, 0, 1000, 300);
        WorkRoomRunDetailAdapter.WorkRoomViewHolder card = (WorkRoomRunDetailAdapter.WorkRoomViewHolder)
                fragment.binding.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("三号车间", card.binding.nameText.getText().toString());
        // A card with no rate draws an empty bar.
        assertEquals(0, card.binding.progressBar.getProgress());
    }
}
