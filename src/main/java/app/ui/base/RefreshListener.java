/*
 * Load-more listener for BaseListFragment. Each onRefresh moves page forward by one and requests
 * it. If that request fails, BaseListFragment.onFailure moves page back again.
 */
package app.ui.base;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

public class RefreshListener implements SwipeRefreshRecyclerView.ListListener {
    public final BaseListFragment fragment;
    public RefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        fragment.page++;
        fragment.requestPage();
    }
}
