package app.ui.refreshlist;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * Holds the refresh list it was created for and adds no behaviour of its own.
 */
public class RefreshViewHolder implements e.a.a.a.a.c_2 {

    public final SwipeRefreshRecyclerView refreshList;

    public RefreshViewHolder(SwipeRefreshRecyclerView refreshList) {
        this.refreshList = refreshList;
    }


}
