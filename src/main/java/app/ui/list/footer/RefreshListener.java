/*
 * Pull-to-refresh handler. It allows a refresh only when the content is at its top, and when a
 * refresh begins it tells the refresh view to show its load-finished state.
 */
package app.ui.list.footer;

import android.view.View;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * desc : 监听列表是否到达顶部
 */

public class RefreshListener implements in.srain.cube.views.ptr.PtrHandler {


    public final SwipeRefreshRecyclerView refreshView;

    public RefreshListener(SwipeRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        System.out.println("MainActivity.checkCanDoRefresh");
        int version = android.os.Build.VERSION.SDK_INT;
        // canScrollVertically(-1) is false when the content cannot scroll further up, that is,
        // when it is already at the top.
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        System.out.println("MainActivity.onRefreshBegin");
        refreshView.showLoadFinished();
    }

}
