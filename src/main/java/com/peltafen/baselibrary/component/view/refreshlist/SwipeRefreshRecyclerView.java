/*
 * Pull-to-refresh wrapper around an inflated RecyclerView with a load-more footer driven by a
 * BaseRecyclerAdapter. The isGrid attribute picks a two-column grid or a vertical list. A
 * LoadMoreScrollListener and a RefreshViewHolder handler are attached to this view, and loadData
 * updates the footer and ends any running refresh. setAdapter must run before loadData, which
 * dereferences the adapter field.
 */
package com.peltafen.baselibrary.component.view.refreshlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.page.adapter.BaseRecyclerAdapter;
import app.ui.refreshlist.ErrorConsumer;
import app.ui.refreshlist.FootView;
import app.ui.refreshlist.LoadMoreConsumer;
import app.ui.refreshlist.LoadMoreScrollListener;
import app.ui.refreshlist.RefreshViewHolder;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

import java.util.concurrent.TimeUnit;

public class SwipeRefreshRecyclerView extends ZYRefreshLayout implements FootView.FootClickListener {

    public boolean isGrid;
    public Context context;
    public RecyclerView listView;
    public boolean isLoadingMore;
    public FootClickListener listener;
    public BaseRecyclerAdapter adapter;
    public boolean pendingLoadMore = false;
    public int loadCount = 3;


    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshRecyclerView, 0, 0);
        // isGrid comes from the styleable attribute, default false; the array is recycled right
        // after reading.
        isGrid = typedArray.getBoolean(R.styleable.SwipeRefreshRecyclerView_isGrid, false);
        typedArray.recycle();
        // Inflated with no parent, so it gets its layout params from the addView call below.
        listView = (RecyclerView) LayoutInflater.from(this.context).inflate(R.layout.recycler_view, null);
        if (isGrid) {
            // Set through setLayoutManager below, so view types 1 and 2 take the full span.
            setLayoutManager(new GridLayoutManager(this.context, 2));
        } else {
            listView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        }
        //设置内容
        in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams lp = new in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams(-1, -1);
        // -1 by -1 is MATCH_PARENT in both directions.
        addView(listView, lp);
        setPtrHandler(new RefreshViewHolder(this));
        //监听滚动
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);
        listView.addOnScrollListener(scrollListener);

    }



    public RecyclerView getListView() {
        return listView;
    }

    public FootClickListener getListener() {
        return listener;
    }

    public void loadData(boolean animation) {
        // With animation and no load-more already flagged, a 300 ms timer delivers to
        // LoadMoreConsumer on the main thread; timer errors go to ErrorConsumer.
        if (animation && !isLoadingMore) {
            try {
                io.reactivex.Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new LoadMoreConsumer(this), new ErrorConsumer(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any refresh still running is ended whether or not animation is requested.
        if (isRefreshing()){
            refreshComplete();
        }
        // true marks a pending load and shows the loading footer; false shows the error footer.
        if (animation) {
            pendingLoadMore = true;
            adapter.setFooterState(BaseRecyclerAdapter.STATE_LOADING);
        } else {
            adapter.setFooterState(BaseRecyclerAdapter.STATE_ERROR);
        }
    }

    /**
     * Call this set Adapter
     *
     * @param adapter BaseRecyclerAdapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        // The footer's clicks are routed to this view, which implements
        // FootView.FootClickListener.
        adapter.statusHolder.view.setOnFootClickListener(this);
        // With no items the footer is hidden and flagged as in progress before the adapter is
        // attached.
        if (adapter.getItemCount() == 0) {
            FootView footView = adapter.statusHolder.view;
            footView.setVisibility(View.GONE);
            footView.loadingInProgress = true;
        }
        listView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        listView.setLayoutManager(layout);

        // View types 1 and 2 take the full span
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            gridLayoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Reads the adapter at lookup time, so it works with whatever adapter
                            // listView holds when layout runs.
                            int type = listView.getAdapter().getItemViewType(position);
                            if (type == 2 || type == 1) {
                                return gridLayoutManager.getSpanCount();
                            }
                            return 1;
                        }
                    });
        }
    }

    public void setListener(FootClickListener listener) {
        this.listener = listener;
    }



    public interface FootClickListener {
        void onLoadMore();

        void onPullRefresh();
    }
}
