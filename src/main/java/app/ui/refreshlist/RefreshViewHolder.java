package app.ui.refreshlist;

import android.view.View;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * Lets the list be pulled down when its content is at the top; a pull asks the list's listener to
 * reload, and the reload's loadData ends the refresh.
 */
public class RefreshViewHolder implements in.srain.cube.views.ptr.PtrHandler {

    public final SwipeRefreshRecyclerView refreshList;

    public RefreshViewHolder(SwipeRefreshRecyclerView refreshList) {
        this.refreshList = refreshList;
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        if (refreshList.listener != null) {
            refreshList.listener.onPullRefresh();
        } else {
            refreshList.refreshComplete();
        }
    }


}
