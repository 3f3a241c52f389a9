package app.ui.refreshlist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

import app.base.component.ListPage;

public class LoadMoreConsumer implements f.a.l.b_2 {

    public final SwipeRefreshRecyclerView refreshList;

    public LoadMoreConsumer(SwipeRefreshRecyclerView refreshList) {
        this.refreshList = refreshList;
    }


    @Override
    public void a(Object o) throws Exception {
        Long index = (Long) o;

        LinearLayoutManager layoutManager = (LinearLayoutManager) refreshList.listView.getLayoutManager();
        if (refreshList.pendingLoadMore) {
            View firstVisibleItem = layoutManager.d1(0, layoutManager.x(), true, false);
            int firstVisibleItemPosition = firstVisibleItem == null ? -1 : layoutManager.L(firstVisibleItem);

            if (firstVisibleItemPosition == 0) {
                //reach top
                View lastVisibleItem = layoutManager.d1(layoutManager.x() - 1, -1, true, false);
                int lastVisibleItemPosition = lastVisibleItem == null ? -1 : layoutManager.L(lastVisibleItem);

                if (lastVisibleItemPosition == (refreshList.listView.getAdapter().getItemCount() - 1)) {
                    ((ListPage.LoadMoreListener) refreshList.listener).onLoadMore();
                    return;
                }

            }
        }

        // Reached in every case except the direct load-more call above.
        refreshList.isLoadingMore = true;
    }
}
