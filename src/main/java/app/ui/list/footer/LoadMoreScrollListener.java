/*
 * Scroll listener that starts loading more items once the user scrolls down near the end of the
 * list. It reads the refreshing state, the load-finished flag and the span count from the
 * SwipeRefreshRecyclerView. It sets load-finished to false before calling loadMore, so later
 * scroll events do not fire again until that flag is set back.
 */
package app.ui.list.footer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.base.ui.LoadMoreListener;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * description: RefreshRecycleView 的滚动监听器, 监听滚动的位置触发事件
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final SwipeRefreshRecyclerView refreshView;

    public LoadMoreScrollListener(SwipeRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * Example: with 20 items and a span count of 2, loading starts once position 18 or later is
     * visible during a downward scroll (dy > 0). An upward scroll never triggers it.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 是否正在刷新
        boolean refreshing = refreshView.isRefreshing();
        // 获取当前 recycler view 布局当中 最后一次 视图的 位置
        int lastVisibleItem
                = ((LinearLayoutManager) SwipeRefreshRecyclerView.getRecyclerView(refreshView).getLayoutManager())
                .findLastVisibleItemPosition();
        // 获取当前 recycler view 布局 的 itemCount数量
        int totalItemCount = SwipeRefreshRecyclerView.getRecyclerView(refreshView).getLayoutManager().getItemCount();

        // LoadMore.
        // 当前没有在刷新
        // && 上一次加载已完成
        if (!refreshing
                && SwipeRefreshRecyclerView.isLoadFinished(refreshView)
                // 最后可见位置 >= 整个列表中的数量 - spanCount,
                // dy > 0 表示向下滚动
                && lastVisibleItem >= totalItemCount - SwipeRefreshRecyclerView.getSpanCount(refreshView)
                && dy > 0) {

            // LoadMore
            // 设置加载完成 为 false
            SwipeRefreshRecyclerView.setLoadFinished(refreshView, false);

            // The load-finished flag has already been cleared at this point, even if no listener
            // is set.
            if (SwipeRefreshRecyclerView.getListenerFrom(refreshView) != null) {
                // 调用监听器加载更多数据
                ((LoadMoreListener) SwipeRefreshRecyclerView.getListenerFrom(refreshView)).loadMore();
            }
        }
    }
}
