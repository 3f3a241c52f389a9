/*
 * Rx consumer, fed Long values, that loads more when a list waiting for more shows all its items
 * fully. That case is needed because LoadMoreScrollListener only acts on a downward scroll.
 * Otherwise it marks the list as loading more.
 */
package app.ui.refreshlist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;


public class LoadMoreConsumer implements io.reactivex.functions.Consumer {

    public final SwipeRefreshRecyclerView refreshList;

    public LoadMoreConsumer(SwipeRefreshRecyclerView refreshList) {
        this.refreshList = refreshList;
    }


    @Override
    public void accept(Object o) throws Exception {
        Long index = (Long) o;

        LinearLayoutManager layoutManager = (LinearLayoutManager) refreshList.listView.getLayoutManager();
        if (refreshList.pendingLoadMore) {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            // Example: with 5 items, a first fully visible position of 0 and a last of 4 mean the
            // whole list fits, so onLoadMore runs and the flag below is skipped.
            if (firstVisibleItemPosition == 0) {
                //reach top
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (lastVisibleItemPosition == (refreshList.listView.getAdapter().getItemCount() - 1)) {
                    refreshList.listener.onLoadMore();
                    return;
                }

            }
        }

        refreshList.isLoadingMore = true;
    }
}
