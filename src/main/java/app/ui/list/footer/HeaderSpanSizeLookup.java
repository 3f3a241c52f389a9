package app.ui.list.footer;

import androidx.recyclerview.widget.GridLayoutManager;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * 类型 1 和 2 的条目占满整行
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final SwipeRefreshRecyclerView refreshView;
    public final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(SwipeRefreshRecyclerView refreshView, GridLayoutManager layoutManager) {
        this.refreshView = refreshView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int type = SwipeRefreshRecyclerView.getRecyclerView(refreshView).getAdapter().getItemViewType(position);
        // Types 1 and 2 return layoutManager.getSpanCount(), which the class comment calls a full row. Every
        // other type takes one span.
        if (type == 2 || type == 1) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }


}
