/*
 * Paged list of news items, topped by a header that holds a separate notice list. The base list
 * fragment drives the flow through the delegate: it creates the request, parses each response and
 * takes its adapter from createAdapter. The main NoticeAdapter supplies the inflated header. On
 * the first page, parseList fills the header's own recycler with a second NoticeAdapter that has
 * only a placeholder header, and the news list it returns becomes the main rows.
 */
package com.peltafen.iotplatform.function.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.base.page.BaseListFragment;
import app.base.page.ListDelegate;
import app.base.page.adapter.BaseRecyclerAdapter;
import app.base.page.adapter.BindingAdapter;
import mobile.iot.app.databinding.HeaderNoticeBinding;
import app.ui.binding.NoticeItemBaseBinding;
import app.ui.listener.NoticeClickListener;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.api.homepage.HomeFindListRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeFindListResponse;
import com.peltafen.iotplatform.model.vo.home.NoticeVO;

import java.util.List;

public class FindListFragment extends BaseListFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in createAdapter; parseList reaches into its header binding, which exists only after
     * createHeaderView has run on this adapter.
     */
    public NoticeAdapter mainAdapter;

    @Override
    public ListDelegate createDelegate() {
        alwaysShowContent = true;

        return new ListDelegate() {
            @Override
            public BaseRequest createRequest() {
                return new HomeFindListRequest();
            }

            @Override
            public Class<? extends BaseResponse> getResponseClass() {
                return HomeFindListResponse.class;
            }

            @Override
            public List parseList(BaseResponse response) {
                HomeFindListResponse findListResponse = (HomeFindListResponse) response;

                // Notices are refreshed only on the first page; later pages just append news.
                // Example: page 1 with three notices shows the notice recycler, and page 1 with
                // none shows the empty view instead.
                if (page == 1) {
                    if (findListResponse.getData().getNoticeList() != null && findListResponse.getData().getNoticeList().size() > 0) {
                        mainAdapter.binding.noticeEmptyView.setVisibility(View.GONE);
                        mainAdapter.binding.noticeRecycler.setVisibility(View.VISIBLE);

                        // Passing false gives this inner adapter a 1-pixel placeholder header, and
                        // STATE_NONE drops its footer, so only the notice rows show.
                        NoticeAdapter noticeAdapter = new NoticeAdapter(FindListFragment.this.getContext(), false);
                        noticeAdapter.setFooterState(BaseRecyclerAdapter.STATE_NONE);
                        noticeAdapter.setData(findListResponse.getData().getNoticeList());
                        mainAdapter.binding.noticeRecycler.setAdapter(noticeAdapter);
                    } else {
                        mainAdapter.binding.noticeEmptyView.setVisibility(View.VISIBLE);
                        mainAdapter.binding.noticeRecycler.setVisibility(View.GONE);
                    }
                }

                // The news list feeds the main adapter, whose bindItem casts each entry to
                // NoticeVO.
                return findListResponse.getData().getNewsList();
            }

            @Override
            public BaseRecyclerAdapter createAdapter() {
                mainAdapter = new NoticeAdapter(FindListFragment.this.getContext(), true);

                return mainAdapter;
            }
        };
    }

    /**
     * Binds NoticeVO entries to the notice row layout, and each row opens through
     * NoticeClickListener; inflateItems chooses between the real notice header and an empty
     * placeholder.
     */
    public static class NoticeAdapter extends BindingAdapter {

        public HeaderNoticeBinding binding;
        public Context context;
        public boolean inflateItems;

        public NoticeAdapter(Context context, boolean inflateItems) {
            super(context);
            this.context = context;
            this.inflateItems = inflateItems;
        }

        @Override
        public int getLayoutId() {
            return R.layout.notice_list_item;
        }

        @Override
        public void bindItem(ViewDataBinding binding, Object item) {
            NoticeItemBaseBinding noticeBinding = (NoticeItemBaseBinding) binding;

            NoticeVO notice = (NoticeVO) item;

            noticeBinding.root.setOnClickListener(new NoticeClickListener(this, notice));

            noticeBinding.setNotice(notice);
        }

        @Override
        public View createHeaderView(Context context, ViewGroup parent) {
            if (inflateItems) {
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.header_notice,
                    parent,
                    false
                );

                return binding.getRoot();
            }

            // A zero-width, 1-pixel-high view stands in for the header when none is wanted.
            View view = new View(this.context);
            view.setLayoutParams(new FrameLayout.LayoutParams(0, 1));

            return view;
        }
    }

}
