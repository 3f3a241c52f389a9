package app.ui.listener;

import android.view.View;

import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.MessageFragment;
import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

/**
 * 消息列表点击事件监听器
 */
public final class MessageNoticeClickListener implements View.OnClickListener {

    public final MessageFragment.MessageAdapter.ViewHolder holder;
    public final HomeMessageVO message;

    public MessageNoticeClickListener(MessageFragment.MessageAdapter.ViewHolder holder, HomeMessageVO message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.fragment.f().startActivity(WebViewActivity.newIntent(holder.adapter.fragment.
                f(), message.getUrl()));
    }
}
