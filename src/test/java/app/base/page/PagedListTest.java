/*
 * Drives MessageFragment, hosted in a bare FragmentActivity, against a local ApiServer to check
 * paged-list behaviour. It covers the loading mask on page 1, paging on scroll until a short page,
 * pull-to-refresh, failure and retry, and the empty state. For the account that start() logs in,
 * page 1 has 10 messages and page 2 has 2. Tests wait on the main looper through TestApp.await, or
 * through awaitWithClock where the pull animation needs shadow time to move.
 */
package app.base.page;

import com.peltafen.iotplatform.R;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.MessageFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.config.ServiceConfig;
import app.ui.refreshlist.FootView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paged list (BaseListFragment, SwipeRefreshRecyclerView, the loading mask), through the message list. */
@RunWith(RobolectricTestRunner.class)
public class PagedListTest {

    private ApiServer server;
    private MessageFragment fragment;

    /**
     * Stops whichever server the field holds last; the failure test reassigns it on each restart,
     * so the running server is the one stopped.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the stand-in with demo logged in under the seeded token, which a restarted stand-in still knows. */
    private void start() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "demo");
        ServiceConfig.setToken("demo-valid-token");
    }

    private MessageFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MessageFragment();
        // commitNow() runs the transaction at once, so the fragment's views and binding exist when
        // show() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private int rows() {
        return fragment.adapter.items.size();
    }

    private void scrollDown() {
        RecyclerView list = fragment.recyclerView.getListView();
        // Idling first lets pending layout run so the scroll acts on a laid-out list; 5000 px is
        // meant to reach the end of the loaded rows, where the list asks for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollBy(0, 5000);
    }

    /** A finger pulls the list down from its top and lets go. */
    private void pull() {
        SwipeRefreshRecyclerView view = fragment.recyclerView;
        fragment.recyclerView.getListView().scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Down at y = 20, then 21 moves in 20 px steps from 40 to 440, each stamped y ms after the
        // down, then up at 440 at +460 ms: a 420 px pull.
        for (int y = 40; y <= 440; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 460, MotionEvent.ACTION_UP, 100, 440, 0));
    }

    /**
     * Runs the main looper one task at a time with the clock going on, as the pull header's
     * scroller needs (it posts itself until its time is up), until the condition holds and the
     * looper has nothing left to run.
     */
    private static void awaitWithClock(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The limit is 10 s of real time, not shadow time, so a condition that never holds fails
        // rather than hangs.
        long end = System.currentTimeMillis() + 10000;
        while (!(condition.getAsBoolean() && looper.isIdle()) && System.currentTimeMillis() < end) {
            // When the looper is idle, a real 10 ms sleep lets other threads post their results
            // while the shadow clock moves 10 ms so delayed tasks come due. When it is busy, the
            // clock moves 1 ms per task so the scroller sees time pass.
            if (looper.isIdle()) {
                Thread.sleep(10);
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                looper.runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean() && looper.isIdle());
    }

    @Test
    public void firstPageLoadsUnderTheMaskAndScrollingPagesUntilAShortPage() throws Exception {
        start();
        show();
        LoadingMaskView mask = fragment.binding.loadingMaskView;
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, mask.loadingGif.getVisibility());

        TestApp.await(() -> rows() == 10);
        assertEquals(View.GONE, mask.getVisibility());
        scrollDown();
        TestApp.await(() -> rows() == 12);
        FootView footer = fragment.adapter.statusHolder.view;
        assertEquals(View.GONE, footer.textView.getVisibility());

        scrollDown();
        // Page 2 held 2 rows, fewer than the 10 of a full page, so a further scroll must start no
        // request: after waiting, the row count and page number stay at 12 and 2.
        Thread.sleep(500);
        TestApp.await(() -> true);
        assertEquals(12, rows());
        assertEquals(2, fragment.page);
    }

    @Test
    public void pullReloadsTheFirstPageAndPagingGoesOn() throws Exception {
        start();
        show();
        TestApp.await(() -> rows() == 10);
        scrollDown();
        TestApp.await(() -> rows() == 12);

        pull();
        // Done when page 1 is back (12 rows become 10), refreshing has stopped and the header has
        // slid away, leaving the content's top at 0.
        awaitWithClock(() -> rows() == 10 && !fragment.recyclerView.isRefreshing()
                && fragment.recyclerView.getContentView().getTop() == 0);
        assertEquals(1, fragment.page);
        scrollDown();
        TestApp.await(() -> rows() == 12);
    }

    @Test
    public void failedLoadsShowTheErrorAndATapRetries() throws Exception {
        start();
        // Kept so that the restarted server listens where the app already sends its requests.
        int port = server.port();
        server.stop();
        show();
        LoadingMaskView mask = fragment.binding.loadingMaskView;
        TestApp.await(() -> mask.tipText.getVisibility() == View.VISIBLE);
        assertEquals("加载失败，点击重试", mask.tipText.getText().toString());
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());

        server = ApiServer.start(port);
        mask.performClick();
        TestApp.await(() -> rows() == 10);
        assertEquals(View.GONE, mask.getVisibility());

        // With the server down again, the failed page 2 shows the retry text in the footer, not
        // the mask, and the page counter stays at 1.
        server.stop();
        scrollDown();
        FootView footer = fragment.adapter.statusHolder.view;
        TestApp.await(() -> "加载失败，点击重试".equals(footer.textView.getText().toString()));
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(1, fragment.page);

        server = ApiServer.start(port);
        footer.textView.performClick();
        TestApp.await(() -> rows() == 12);
    }

    @Test
    public void emptyListShowsTheEmptyState() throws Exception {
        server = TestApp.startServer();
        TestApp.loginAs(server, "lisi");
        show();
        LoadingMaskView mask = fragment.binding.loadingMaskView;
        TestApp.await(() -> mask.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("暂无数据", mask.tipText.getText().toString());
        assertEquals(View.GONE, mask.loadingGif.getVisibility());
        assertFalse(mask.hasOnClickListeners());
    }
}
