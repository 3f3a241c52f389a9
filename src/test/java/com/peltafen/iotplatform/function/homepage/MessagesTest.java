/*
 * Hosts MessageFragment in a plain FragmentActivity and waits until its adapter holds ten
 * messages. It then checks the rows: type, title, time, count, icon, a count shown as "99+", a
 * hidden count badge, and a placeholder title and icon on row 10. A click on the first row must
 * open its message page. The row helper scrolls to each position before reading it.
 */
package com.peltafen.iotplatform.function.homepage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.R;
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
import app.ui.binding.MessageItemBaseBinding;
import app.base.page.adapter.BindingAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message list shows each message of the user, and a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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

    private static MessageItemBaseBinding row(RecyclerView list, int position) {
        // Scrolling before idling brings a far position such as 10 onto the screen; without it,
        // findViewHolderForAdapterPosition returns null for rows out of view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The cast assumes the list's holders are BindingViewHolder instances wrapping
        // MessageItemBaseBinding.
        return (MessageItemBaseBinding) ((BindingAdapter.BindingViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void listShowsMessagesAndTapOpensItsPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApp.await(() -> fragment.adapter.items.size() == 10);
        RecyclerView list = fragment.recyclerView.getListView();

        MessageItemBaseBinding first = row(list, 1);
        assertEquals("告警", first.typeNameView.getText().toString());
        assertEquals("DEV-0002 离线", first.titleView.getText().toString());
        assertEquals("2024-06-03 09:12", first.timeView.getText().toString());
        assertEquals("3", first.countView.getText().toString());
        // getCreatedFromResId tells which drawable resource was set into the icon, here
        // xiaoxi_gaojing for the first row.
        assertEquals(R.drawable.xiaoxi_gaojing, shadowOf(first.iconView.getDrawable()).getCreatedFromResId());
        MessageItemBaseBinding second = row(list, 2);
        // Row 2 must show "99+" with a visible badge, while row 3's badge must be GONE.
        assertEquals("99+", second.countView.getText().toString());
        assertEquals(View.VISIBLE, second.countView.getVisibility());
        assertEquals(View.GONE, row(list, 3).countView.getVisibility());
        MessageItemBaseBinding tenth = row(list, 10);
        // Row 10 must carry the placeholder title and the xiaoxi_other icon.
        assertEquals("暂无消息", tenth.titleView.getText().toString());
        assertEquals(R.drawable.xiaoxi_other, shadowOf(tenth.iconView.getDrawable()).getCreatedFromResId());

        // row(list, 1) scrolls back up before the click, because the list was last scrolled to
        // position 10.
        row(list, 1).root.performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/message/1", page.getStringExtra("PARAM_1"));
    }
}
