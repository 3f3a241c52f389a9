/*
 * Hosts FindListFragment in a plain FragmentActivity and waits until its main adapter holds three
 * items from the server. It then reads notice rows from the header's RecyclerView and news rows
 * from the list below it. The row helper casts a view holder's binding to the notice item binding.
 * The opened helper takes the next started screen, checks it is the web screen and returns its
 * "PARAM_1" URL.
 */
package com.peltafen.iotplatform.function.homepage;

import com.peltafen.iotplatform.R;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.common.WebViewActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.base.page.adapter.BindingAdapter;
import app.ui.binding.NoticeItemBaseBinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The find list shows the notices in its header and the news below; a tap on either opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FindListTest {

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

    private static NoticeItemBaseBinding row(RecyclerView list, int position) {
        // Works only for a position that currently has a view holder; an unlaid-out position
        // yields null and this line throws.
        return (NoticeItemBaseBinding) ((BindingAdapter.BindingViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private static String opened(FragmentActivity host) {
        // The intent is consumed, so calling opened twice reads two separate starts in order.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("PARAM_1");
    }

    @Test
    public void showsNoticesAndNewsAndTapOpensTheirPages() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindListFragment fragment = new FindListFragment();
        // commitNow attaches the fragment at once, so its view and adapter exist when the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApp.await(() -> fragment.mainAdapter.items.size() == 3);
        // Advancing the main looper by 50 ms lets both lists lay out rows, so row finds holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        RecyclerView notices = fragment.mainAdapter.binding.noticeRecycler;
        assertEquals(View.GONE, fragment.mainAdapter.binding.noticeEmptyView.getVisibility());
        NoticeItemBaseBinding notice = row(notices, 1);
        assertEquals("六月设备检修安排", notice.titleView.getText().toString());
        assertEquals("通知", notice.typeNameView.getText().toString());
        // The notice adapter must report four items, apart from the three counted in the main
        // adapter.
        assertEquals(4, notices.getAdapter().getItemCount());
        NoticeItemBaseBinding news = row(fragment.recyclerView.getListView(), 1);
        assertEquals("如何读懂设备负载图", news.titleView.getText().toString());
        assertEquals("2024-05-30", news.timeView.getText().toString());

        // The notice click is checked before the news click because opened consumes starts in
        // order; both URLs are built on the server's base URL.
        notice.root.performClick();
        assertEquals(server.baseUrl() + "pages/notice/1", opened(host));
        news.root.performClick();
        assertEquals(server.baseUrl() + "pages/news/1", opened(host));
    }
}
