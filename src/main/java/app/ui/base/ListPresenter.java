/*
 * Contract that BaseListFragment drives. It supplies the adapter and list request once when the
 * view is created, binds views after that, builds a page request on each reload, and turns each
 * list response into items.
 */
package app.ui.base;

import app.adapter.HeaderFooterAdapter;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import java.util.List;

public interface ListPresenter {

    void bindViews();
    HeaderFooterAdapter createAdapter();
    BaseRequest createListRequest();
    BaseRequest createPageRequest();
    List parseList(BaseResponse response);
    void saveResponse(BaseResponse response);
    /**
     * Passed with every list request so the view model knows which type to build the response as.
     */
    Class<? extends BaseResponse> getResponseClass();

}
