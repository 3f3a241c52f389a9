/*
 * Message list built on the base list fragment. The delegate supplies the request and response
 * class, takes the response's data list as the rows, and renders each HomeMessageVO through an
 * anonymous binding adapter.
 */
package com.peltafen.iotplatform.function.homepage;

import androidx.databinding.ViewDataBinding;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.api.homepage.HomeMessageRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeMessageResponse;
import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

import app.base.page.BaseListFragment;
import app.base.page.ListDelegate;
import app.base.page.adapter.BaseRecyclerAdapter;
import app.base.page.adapter.BindingAdapter;
import app.ui.binding.MessageItemBaseBinding;
import app.ui.listener.MessageNoticeClickListener;

import java.util.List;

public class MessageFragment extends BaseListFragment {

    @Override
    public ListDelegate createDelegate() {
        return new ListDelegate() {
            @Override
            public BaseRequest createRequest() {
                return new HomeMessageRequest();
            }

            @Override
            public Class<? extends BaseResponse> getResponseClass() {
                return HomeMessageResponse.class;
            }

            @Override
            public List parseList(BaseResponse response) {
                HomeMessageResponse messageResponse = (HomeMessageResponse) response;

                // The data list is returned unchanged, so every entry the response holds becomes a
                // row.
                return messageResponse.getData();
            }

            @Override
            public BaseRecyclerAdapter createAdapter() {
                // Rows use message_type_list_item, whose binding bindItem casts to
                // MessageItemBaseBinding.
                return new BindingAdapter(MessageFragment.this.getContext()) {
                    @Override
                    public int getLayoutId() {
                        return R.layout.message_type_list_item;
                    }

                    @Override
                    public void bindItem(ViewDataBinding binding, Object item) {
                        MessageItemBaseBinding messageBinding = (MessageItemBaseBinding) binding;

                        HomeMessageVO messageVO = (HomeMessageVO) item;

                        messageBinding.setMessage(messageVO);

                        // The listener receives this adapter and the row's item.
                        messageBinding.root.setOnClickListener(new MessageNoticeClickListener(this, messageVO));

                        // A non-empty icon URL wins and is loaded remotely; otherwise the item's
                        // local drawable id is used, so a message without a URL still gets a
                        // bundled icon.
                        if (BaseTools.isNotEmpty(messageVO.getIconUrl())) {
                            BaseTools.loadImage(messageBinding.iconView, messageVO.getIconUrl());
                        } else {
                            messageBinding.iconView.setImageResource(messageVO.getIconId());
                        }
                    }
                };
            }
        };
    }
}
