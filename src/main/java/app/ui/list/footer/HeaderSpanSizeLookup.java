package app.ui.list.footer;

import androidx.recyclerview.widget.GridLayoutManager;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * 类型 1 和 2 的条目占满整行
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.c_2 {

    public final SwipeRefreshRecyclerView refreshView;
    public final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(SwipeRefreshRecyclerView refreshView, GridLayoutManager layoutManager) {
        this.refreshView = refreshView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int a(int position) {
        int type = SwipeRefreshRecyclerView.getRecyclerView(refreshView).getAdapter().b(position);
        // Types 1 and 2 return layoutManager.U(), which the class comment calls a full row. Every
        // other type takes one span.
        if (type == 2 || type == 1) {
            return layoutManager.U();
        }
        return 1;
    }


}
