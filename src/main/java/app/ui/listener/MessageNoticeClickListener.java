package app.ui.listener;

import android.view.View;

import com.peltafen.iotplatform.function.common.WebViewActivity;
import app.base.page.adapter.BaseRecyclerAdapter;
import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

/**
 * 消息列表点击事件监听器
 */
public final class MessageNoticeClickListener implements View.OnClickListener {

    public final BaseRecyclerAdapter holder;
    public final HomeMessageVO message;

    public MessageNoticeClickListener(BaseRecyclerAdapter holder, HomeMessageVO message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        holder.context.startActivity(WebViewActivity.newIntent(holder.context, message.getUrl()));
    }
}
