/*
 * Scroll listener that asks the list for the next page when the user scrolls down near the end.
 * pendingLoadMore acts as a one-shot gate: it is cleared before onLoadMore, so later scrolls do
 * nothing until other code sets it again.
 */
package app.ui.refreshlist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;


public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final SwipeRefreshRecyclerView refreshList;


    public LoadMoreScrollListener(SwipeRefreshRecyclerView refreshList) {
        super();
        this.refreshList = refreshList;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        boolean isRefreshing = refreshList.isRefreshing();

        int lastVisiblePosition = ((LinearLayoutManager) refreshList.listView.getLayoutManager()).findLastVisibleItemPosition();

        RecyclerView listView = refreshList.listView;
        RecyclerView.Adapter layoutAdapter = null;
        if (listView != null) {
            layoutAdapter = listView.getAdapter();
        }

        int totalCount = layoutAdapter != null ? layoutAdapter.getItemCount() : 0;

        if ((!isRefreshing) && (refreshList.pendingLoadMore)) {
            //判断换页
            if (lastVisiblePosition >= totalCount - refreshList.loadCount && dy > 0) {
                refreshList.pendingLoadMore = false;

                SwipeRefreshRecyclerView.FootClickListener listener = refreshList.listener;
                if (listener != null) {
                    listener.onLoadMore();
                }

            }
        }
    }
}
