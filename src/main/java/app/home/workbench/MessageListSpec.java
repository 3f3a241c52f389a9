/*
 * Supplies the paging list presenter for MessageFragment. HomeMessageRequest is the list request,
 * HomeMessageResponse the response type, and the response data is used as the item list as it
 * stands. Rows are drawn by MessageItemBinder, which gets this presenter so its clicks can reach
 * the fragment's activity. The remaining work goes to PresenterHelper.
 */
package app.home.workbench;

import app.adapter.HeaderFooterAdapter;
import app.ui.base.ListPresenter;
import app.ui.base.PresenterHelper;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.function.homepage.MessageFragment;
import com.peltafen.iotplatform.model.api.homepage.HomeMessageRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeMessageResponse;

import java.util.List;

public class MessageListSpec implements ListPresenter {

    public final MessageFragment fragment;

    public MessageListSpec(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseRequest createPageRequest() {
        return PresenterHelper.createRequest(this);
    }

    @Override
    public BaseRequest createListRequest() {
        return new HomeMessageRequest();
    }

    @Override
    public void saveResponse(BaseResponse response) {
        PresenterHelper.handleResponse(this, response);
    }

    @Override
    public List parseList(BaseResponse response) {
        HomeMessageResponse homeFindListResponse = (HomeMessageResponse) response;
        // getData is returned as the page's items without any filtering.
        return homeFindListResponse.getData();
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return HomeMessageResponse.class;
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        // A new adapter is made on each call, and it keeps a link to this presenter for its click
        // handling.
        return new MessageItemBinder(this, fragment.getContext());
    }

    @Override
    public void bindViews() {
        PresenterHelper.initPresenter(this);
    }
}
