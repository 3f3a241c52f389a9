package app.ui.list.footer;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.lib.base.ui.LoadMoreListener;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * Each accepted value checks the list again. If loading has finished, findFirstCompletelyVisibleItemPosition() is 0 and findLastCompletelyVisibleItemPosition() is the last
 * adapter index, it calls loadMore directly. Otherwise it only sets the loading-more flag.
 */
public class LoadMoreConsumer implements io.reactivex.functions.Consumer {


    public final SwipeRefreshRecyclerView refreshView;

    public LoadMoreConsumer(SwipeRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * 接受 指定的值
     */
    @Override
    public void accept(Object aLong) {

        // 获取 当前 布局管理器
        LinearLayoutManager layoutManager = (LinearLayoutManager) SwipeRefreshRecyclerView.getRecyclerView(refreshView).getLayoutManager();
        // 如果 加载完成 && 第一个完全能显示的itemPosition = 0
        // && 最后一个完全可见的itemPosition 是 整体列表的最后一个
        if (SwipeRefreshRecyclerView.isLoadFinished(refreshView)
                && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                && layoutManager.findLastCompletelyVisibleItemPosition() == SwipeRefreshRecyclerView.getRecyclerView(refreshView).getAdapter().getItemCount() - 1) {

            // 开始执行加载更多
            ((LoadMoreListener) SwipeRefreshRecyclerView.getListenerFrom(refreshView)).loadMore();
        } else {

            // 加载更多进行中标识
            SwipeRefreshRecyclerView.setLoadingMore(refreshView, true);
        }
    }


}
