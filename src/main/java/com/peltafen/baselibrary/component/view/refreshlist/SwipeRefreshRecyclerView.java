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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Pull-to-refresh layout that owns a RecyclerView and a load-more footer. Call setAdapter before
 * loadData or grid layout, since both use the adapter without a null check.
 */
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
        // If the isGrid attribute is missing, the view is a vertical list; true gives two columns.
        isGrid = typedArray.getBoolean(R.styleable.SwipeRefreshRecyclerView_isGrid, false);
        // With a null parent the layout's own root params are ignored; the -1, -1 params below
        // (MATCH_PARENT both ways) size the list instead.
        listView = (RecyclerView) LayoutInflater.from(this.context).inflate(R.layout.recycler_view, null);
        if (isGrid) {
            // This grid is set directly, not through setLayoutManager below, so it gets no
            // full-span lookup for view types 1 and 2.
            listView.setLayoutManager(new GridLayoutManager(this.context, 2));
        } else {
            listView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        }
        //设置内容
        e.a.a.a.a.b_2.b_3 lp = new e.a.a.a.a.b_2.b_3(-1, -1);
        addView(listView, lp);
        setPtrHandler(new RefreshViewHolder(this));
        //监听滚动
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);
        // Create the list on first use so the add below cannot hit null; appending keeps any
        // listeners already there.
        if (listView.i0 == null) {
            listView.i0 = new ArrayList<>();
        }
        listView.i0.add(scrollListener);

    }



    public RecyclerView getListView() {
        return listView;
    }

    public FootClickListener getListener() {
        return listener;
    }

    public void loadData(boolean animation) {
        if (animation && !isLoadingMore) {
            // The load-more start is delayed by 300 ms, and isLoadingMore blocks a second start. A
            // scheduling failure is only logged.
            try {
                f.a.d_2.o(300L, TimeUnit.MILLISECONDS)
                        .k(f.a.i.a.a_2.a())
                        .l(new LoadMoreConsumer(this), new ErrorConsumer(this), f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (a == 3){
            // Waits out the rest of t after u. For example, t = 1000 with 400 ms elapsed posts x
            // after 600 ms; a result of 0 or less runs g() at once.
            long consumeTime = System.currentTimeMillis() - u;
            int loadMoreTime = (int) (t - consumeTime);
            if (loadMoreTime <= 0) {
                g();
            } else {
                postDelayed(x, loadMoreTime);
            }
            adapter.setFooterState(0);
        } else if (animation) {
            pendingLoadMore = true;
            adapter.setFooterState(0);
        } else {
            adapter.setFooterState(-1);
        }
    }

    /**
     * Call this set Adapter
     *
     * @param adapter BaseRecyclerAdapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        // Footer clicks are routed back to this view.
        adapter.footStatusHolder.footView.setOnFootClickListener(this);
        // Checked only here; an adapter that gains items later keeps the hidden footer unless
        // something else shows it.
        if (adapter.getItemCount() == 0) {
            FootView footView = adapter.footStatusHolder.footView;
            footView.setVisibility(View.GONE);
            footView.loadingInProgress = true;
        }
        listView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.m layout) {
        listView.setLayoutManager(layout);

        // View types 1 and 2 take the full span
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            // Replaces any existing span size lookup. The adapter is read at lookup time, so it
            // must be set by then.
            gridLayoutManager.L =
                    new GridLayoutManager.c_2() {
                        @Override
                        public int c(int position) {
                            int type = listView.getAdapter().c(position);
                            if (type == 2 || type == 1) {
                                return gridLayoutManager.G;
                            }
                            return 1;
                        }
                    };
        }
    }

    public void setListener(FootClickListener listener) {
        this.listener = listener;
    }



    public interface FootClickListener {
    }
}
