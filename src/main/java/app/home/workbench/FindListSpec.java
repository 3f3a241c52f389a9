/*
 * Supplies the paging list presenter for FindListFragment. HomeFindListRequest is the list request
 * and HomeFindListResponse the response type, and each response is turned into the news items
 * shown by the fragment's main adapter. On the first page the notice section held in that
 * adapter's binding is also filled. Request creation, response saving and view setup are handed to
 * PresenterHelper with this presenter as argument.
 */
package app.home.workbench;

import android.view.View;

import app.base.page.adapter.BaseRecyclerAdapter;
import app.ui.base.ListPresenter;
import app.ui.base.PresenterHelper;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.function.homepage.FindListFragment;
import com.peltafen.iotplatform.model.api.homepage.HomeFindListRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeFindListResponse;
import com.peltafen.iotplatform.model.vo.home.NoticeVO;

import java.util.List;

public class FindListSpec implements ListPresenter {

    public final FindListFragment fragment;

    public FindListSpec(FindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseRequest createPageRequest() {
        return PresenterHelper.createRequest(this);
    }

    @Override
    public BaseRequest createListRequest() {
        return new HomeFindListRequest();
    }

    @Override
    public void saveResponse(BaseResponse response) {
        PresenterHelper.handleResponse(this, response);
    }

    @Override
    public List parseList(BaseResponse response) {
        HomeFindListResponse homeFindListResponse = (HomeFindListResponse) response;
        // The notice views are updated only when page is 1. Otherwise only the news list is
        // used.
        if (fragment.page == 1) {
            // A null or empty notice list shows the empty view and hides the recycler; with three
            // notices the recycler is shown and receives all three.
            if (homeFindListResponse.getData().getNoticeList() != null && homeFindListResponse.getData().getNoticeList().size() > 0) {
                fragment.mainAdapter.binding.noticeEmptyView.setVisibility(View.GONE);
                fragment.mainAdapter.binding.noticeRecycler.setVisibility(View.VISIBLE);
                // A new adapter is built for every first-page response, so a refresh replaces the
                // notices shown before rather than adding to them.
                BaseRecyclerAdapter<NoticeVO> noticeAdapter = new FindListFragment.NoticeAdapter(fragment.getContext(), false);
                noticeAdapter.setFooterState(2);
                noticeAdapter.setData(homeFindListResponse.getData().getNoticeList());
                fragment.mainAdapter.binding.noticeRecycler.setAdapter(noticeAdapter);
            } else {
                fragment.mainAdapter.binding.noticeEmptyView.setVisibility(View.VISIBLE);
                fragment.mainAdapter.binding.noticeRecycler.setVisibility(View.GONE);
            }
        }
        // Only the news list is returned, on every page, so the caller's item list never holds
        // notices.
        return homeFindListResponse.getData().getNewsList();
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return HomeFindListResponse.class;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // The main adapter is also stored as the notice item. parseList needs it set before any
        // response for page 1 arrives.
        fragment.mainAdapter = new FindListFragment.NoticeAdapter(fragment.getContext(), true);
        return fragment.mainAdapter;
    }

    @Override
    public void bindViews() {
        PresenterHelper.initPresenter(this);
    }
}
