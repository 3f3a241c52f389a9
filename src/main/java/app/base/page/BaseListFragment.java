/*
 * Abstract paged-list fragment that fills a pull-to-refresh RecyclerView from repeated requests.
 * onCreateView gets a ListDelegate from the subclass, takes the adapter and a single request
 * object from it, wires the reload and refresh listeners, then loads page 1. The page field is
 * shared state: load-more increments it, pull-refresh and reload reset it to 1, and a failed later
 * page rolls it back. Results are matched to the list by identity with this.request; page 1
 * replaces the data or shows an empty mask, while later pages are appended after the header slot.
 */
package app.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import b.s.BaseTools;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import app.base.page.adapter.BaseRecyclerAdapter;
import app.databinding.ListLayoutBinding;
import app.util.ToastUtil;

import java.util.List;

/**
 * 列表类型的布局，具备下拉刷新、上拉加载更多功能
 * <p>任何列表类型可以继承此类，实现 【请求逻辑】、【布局定义】、【item的binding】具备以上功能。</p>
 */
public abstract class BaseListFragment extends BaseFragment implements LoadingMaskView.ReloadListener {
    /**
     * Adapter from the delegate; its content items sit at positions 1 to size, after a fixed
     * header.
     */
    public BaseRecyclerAdapter adapter;
    public ListLayoutBinding binding;
    /** 首次加载标志 */
    public boolean isFirstLoad = true;
    /**
     * One-based page number, sent as a string on the request.
     */
    public int page = 1;
    /**
     * One request object reused for every page; callbacks compare against it by reference.
     */
    public BaseRequest request;
    public ListDelegate delegate;
    public SwipeRefreshRecyclerView recyclerView;

    /**
     * 还有下一页标志
     */
    public boolean hasNextPage = true;
    /**
     * 空数据始终显示内容
     * <p>设为true时，即使adpater的数据集为空也显示内容</p>
     */
    public boolean alwaysShowContent = false;

    /**
     * 加载更多监听器
     */
    public SwipeRefreshRecyclerView.FootClickListener refreshListener = new SwipeRefreshRecyclerView.FootClickListener() {
        //加载更多
        @Override
        public void onLoadMore() {
            // Incremented before loading; onRequestError decrements it again if this page fails.
            page++;
            loadPage();
        }

        //下拉刷新
        @Override
        public void onPullRefresh() {
            loadFirstPage();
        }
    };

    @Override
    public void onRequestError(BaseRequest request, String code, String msg) {
        // An error with no request puts the whole list into the load-error state.
        if (request == null) {
            showErrorState();
        } else if (request == this.request) {
            // Only errors for this list's own request change list state; errors for other requests
            // just show the message.
            if (this.isFirstLoad) {
                // 首次加载数据失败，直接显示加载错误图标
                binding.loadingMaskView.showLoadError();
            } else {
                // Undoes the onLoadMore increment so the next attempt asks for the same page: page
                // 3 fails, page becomes 2, the next load-more requests 3 again. The check keeps
                // page at 1 or above.
                if (page != 1) page--;
                recyclerView.loadData(false);
            }
        }
        if (BaseTools.isNotEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onRequestSuccess(BaseRequest request, BaseResponse response) {
        // A success with no request is treated as a signal to reload from page 1.
        if (request == null) {
            loadFirstPage();
            return;
        }

        // Responses to other requests are ignored here; subclasses can handle them by overriding.
        if (request != this.request) {
            return;
        }

        // The loading mask is hidden only once, on the first successful response.
        if (isFirstLoad) {
            binding.loadingMaskView.setVisibility(View.GONE);
            isFirstLoad = false;
        }
        List list = delegate.parseList(response);
        if (page == 1) {
            if ((list == null || list.size() == 0) && !alwaysShowContent) {
                // 显示空数据提示
                LoadingMaskView maskView = binding.loadingMaskView;
                maskView.setVisibility(View.VISIBLE);
                maskView.tipText.setVisibility(View.VISIBLE);
                if (BaseTools.isEmpty(null)) {
                    maskView.tipText.setText(R.string.no_data);
                } else {
                    maskView.tipText.setText(null);
                }
                maskView.loadingGif.setVisibility(View.GONE);
                maskView.emptyImage.setVisibility(View.VISIBLE);
                // Removes the click handler from the empty mask.
                maskView.setOnClickListener(null);
            } else {
                binding.loadingMaskView.setVisibility(View.GONE);
                recyclerView.getListView().setItemAnimator(null);
                adapter.setData(list);
            }
        } else {
            recyclerView.getListView().setItemAnimator(null);
            // 追加数据，位置 0 为首部空白项，新数据从 oldSize + 1 开始
            if (list != null && list.size() > 0) {
                int oldSize = adapter.items.size();
                adapter.items.addAll(list);
                // With 20 existing items (positions 1–20), adding 10 gives oldSize 20 and inserts
                // positions 21–30, with the footer moving to 31.
                adapter.notifyItemRangeInserted(oldSize + 1, list.size());
            }
        }
        recyclerView.loadData(true);

        // Fewer than 10 items is read as the last page, so paging stops there; hasNextPage set to
        // false also ends it.
        if (list == null || list.size() == 0 || list.size() < 10 || !hasNextPage) {
            // 没有更多数据
            recyclerView.pendingLoadMore = false;
            recyclerView.adapter.setFooterState(BaseRecyclerAdapter.STATE_EMPTY);
        }
    }

    /**
     * 直接显示加载失败页面
     */
    public final void showErrorState() {
        binding.loadingMaskView.showLoadError();
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        // Resetting to 1 makes onRequestSuccess replace the adapter data instead of appending.
        page = 1;
        this.loadPage();
    }

    /**
     * 加载数据
     */
    public void loadPage() {
        // The same request instance is updated in place, so the identity checks in both callbacks
        // keep matching.
        request.setPage(String.valueOf(page));
        sendRequest(request, delegate.getResponseClass());
    }

    /**
     * 创建该List布局所需要的Delegate 对象
     *
     * @return Delegate
     */
    public abstract ListDelegate createDelegate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate must be created first, since the adapter and request both come from it.
        this.delegate = createDelegate();
        binding = DataBindingUtil.inflate(inflater, R.layout.base_recycler_view_fragment, container, false);
        recyclerView = binding.listview;
        adapter = delegate.createAdapter();
        // 开启 stable ID，item 的 id 由 getItemId 提供
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        // The request must exist before loadFirstPage, which sets its page and sends it.
        this.request = delegate.createRequest();

        binding.loadingMaskView.setReloadListener(this);
        binding.listview.setListener(refreshListener);

        // The first request is sent during view creation; the view model is already set because
        // onCreate runs before onCreateView.
        loadFirstPage();
        return binding.getRoot();
    }

    @Override
    public void onReload() {
        // Tapping reload on the error mask starts again from page 1.
        this.loadFirstPage();
    }
}
