/*
 * Paged list screen driven by a ListPresenter. onCreateView builds the binding, adapter and list
 * request, then sends the first request through BaseNetFragment.request. Responses come back
 * through FragmentCallback into onSuccess or onFailure, which match them to extraRequest or
 * listRequest by object identity. They then fill the adapter, show the mask's empty or error
 * state, or roll back page. RefreshListener moves page forward for the next request, and the
 * mask's reload action starts over through onReload.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HeaderFooterAdapter;
import app.ui.databinding.RefreshListBinding;
import app.util.ToastUtil;

import androidx.databinding.DataBindingUtil;
import b.s.BaseTools;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import java.util.List;

public abstract class BaseListFragment extends BaseNetFragment implements LoadingMaskView.ReloadListener {

    /**
     * True until the first listRequest success. It decides whether a list failure shows the
     * full-screen error or only resets the load-more footer.
     */
    public boolean firstLoad = true;

    /**
     * Not assigned in this class; while it stays null, no response can match it.
     */
    public BaseRequest extraRequest;
    public BaseRequest listRequest;

    /**
     * 1-based page number sent with each list request. Page 1 replaces all items; higher pages
     * append to them.
     */
    public int page = 1;
    public HeaderFooterAdapter adapter;
    public ListPresenter presenter;
    public boolean hasMore = true;
    public boolean loadingMore = false;
    public SwipeRefreshRecyclerView recyclerView;
    public RefreshListBinding binding;
    public SwipeRefreshRecyclerView.ListListener refreshListener = new RefreshListener(this);

    public abstract ListPresenter createPresenter();

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        presenter = createPresenter();
        binding = (RefreshListBinding) DataBindingUtil.inflate(inflater, R.layout.base_recycler_view_fragment, container,false);
        recyclerView = binding.recyclerView;
        adapter = presenter.createAdapter();
        // 开启稳定 ID，已注册观察者时不允许修改
        RecyclerView.Adapter stableAdapter = adapter;
        // Stable IDs may only change while no observer is registered, so this must run before
        // setAdapter below registers one; otherwise it throws.
        if (stableAdapter.mObservable.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        stableAdapter.mHasStableIds = true;
        recyclerView.setAdapter(adapter);
        listRequest = presenter.createListRequest();
        binding.loadingMaskView.setReloadListener(this);
        binding.recyclerView.setListener(refreshListener);
        presenter.bindViews();
        // Runs after listRequest and both listeners are set, because the response handlers read
        // them.
        loadFirstPage();

        return binding.mRoot;
    }

    public void loadFirstPage() {
        presenter.createPageRequest();
        requestPage();
    }

    /**
     * Writes the current page into listRequest as a string, so page 2 is sent as "2", then sends
     * it. The reply arrives later through FragmentCallback.
     */
    public void requestPage() {
        listRequest.setPage(page+"");
        request(listRequest, presenter.getResponseClass());
    }

    @Override
    public void onFailure(BaseRequest request, String code, String message) {
        if (request == extraRequest) {//额外请求失败
            binding.loadingMaskView.showErrorDefault();
        } else if (request == listRequest) {//列表请求
            if (firstLoad) {//初次刷新
                binding.loadingMaskView.showErrorDefault();
            } else {//加载更多失败
                // Rolls back the increment RefreshListener made, so the next load-more asks for
                // the same page again. If page 3 fails, page goes back to 2, and the next
                // onRefresh requests 3 again.
                if (page != 1) page--;
                recyclerView.updateLoadState(false);
            }
        }
        if(BaseTools.isNotEmpty(message)) ToastUtil.show(message);
    }

    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        if (request == extraRequest) {//额外请求加载成功
            // The extra response is handed to the presenter first, and only then does the list
            // request go out.
            presenter.saveResponse(response);
            requestPage();
        } else if (request == listRequest) {//列表数据获取成功
            if(firstLoad){
                binding.loadingMaskView.hide();
                firstLoad=false;
            }
            List datas = presenter.parseList(response);
            if(page == 1){//第一页数据，替换全部数据
                  // An empty first page still replaces the items when extraRequest exists or
                  // loadingMore is set. Otherwise, for example zero items with no extraRequest,
                  // the empty mask is shown instead.
                  if((datas!=null&&datas.size()!=0)||extraRequest!=null||loadingMore){
                      binding.loadingMaskView.hide();
                      recyclerView.getListView().setItemAnimator(null);
                      adapter.replaceItems(datas);
                  }else {
                      binding.loadingMaskView.showEmptyDefault();
                  }
            }else {
                recyclerView.getListView().setItemAnimator(null);
                adapter.appendItems(datas);
            }
            recyclerView.updateLoadState(true);
            // Fewer than ten items counts as the last page. A page of 7 items resets the load
            // state, and so does hasMore being false.
            if(datas==null||datas.size()==0||datas.size()<10||!hasMore) recyclerView.resetLoadState();
        }
    }

    @Override
    public void onReload() {
        loadFirstPage();
    }

}
