/*
 * Binds each HomeMessageVO into the message_type_list_item layout for the list built by
 * MessageListSpec. Tapping a row opens the message's URL in WebViewActivity.
 */
package app.home.workbench;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapter;
import app.ui.binding.MessageItemBaseBinding;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

public class MessageItemBinder extends BindingAdapter {

    public final MessageListSpec owner;

    public MessageItemBinder(MessageListSpec owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override public int getLayoutId() {
        return R.layout.message_type_list_item;
    }

    @Override
    public void bindData(ViewDataBinding binding, Object data) {
        MessageItemBaseBinding messageItemBaseBinding = (MessageItemBaseBinding) binding;
        HomeMessageVO vo = (HomeMessageVO) data;

        messageItemBaseBinding.setMessage(vo);

        // The click listener is set again on every bind and captures that bind's vo, so a recycled
        // row opens the URL of the item it now shows.
        messageItemBaseBinding.root.setOnClickListener(v -> {
            owner.fragment.getActivity().startActivity(WebViewActivity.newIntent(owner.fragment.getActivity(), vo.getUrl()));
        });
    }
}
