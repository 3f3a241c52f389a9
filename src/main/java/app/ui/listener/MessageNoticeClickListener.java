/*
 * Click handler for one message list item, which opens that message's URL in WebViewActivity. The
 * adapter's context both builds and starts the Intent.
 */
package app.ui.listener;

import android.view.View;

import com.peltafen.iotplatform.function.common.WebViewActivity;
import app.base.page.adapter.BaseRecyclerAdapter;
import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

/**
 * 消息列表点击事件监听器
 */
public final class MessageNoticeClickListener implements View.OnClickListener {

    public final BaseRecyclerAdapter adapter;
    /**
     * Each item gets its own listener bound to its message, so the URL it opens is fixed when the
     * listener is created.
     */
    public final HomeMessageVO message;

    public MessageNoticeClickListener(BaseRecyclerAdapter adapter, HomeMessageVO message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(WebViewActivity.newIntent(adapter.context, message.getUrl()));
    }
}
