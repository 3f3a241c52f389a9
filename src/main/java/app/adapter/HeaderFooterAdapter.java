/*
 * Shows a content list between one header row and one load-more footer row in a RecyclerView. The
 * header sits at position 0, items at 1 to n and the footer at n+1, so item count, ids, view types
 * and binding all shift by one. Subclasses supply createContentHolder and bindItem, which receives
 * the index into items. The footer holder is built once in the constructor and the header holder
 * once on first use, and both are then reused. onRefreshState sets the footer's look from a
 * numeric state.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.footer.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HeaderHolder headerHolder;
    public Context context;

    public FooterHolder footerHolder;

    public List<T> items;

    public HeaderFooterAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        LoadMoreFooter footer = new LoadMoreFooter(context);
        footerHolder = new FooterHolder(footer);
    }

    public void appendItems(List<T> items) {
        if (items != null && items.size() > 0) {
            int oldSize = this.items.size();
            this.items.addAll(items);
            int count = items.size();
            // position 0 is the header, so items start at 1
            notifyItemRangeInserted(oldSize + 1, count);
        }
    }

    /**
     * Clearing first means null or an empty list leaves only the header and footer, and a full
     * notifyDataSetChanged follows either way.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();

        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Example with 3 items: the count is 5, position 4 is the footer with id Long.MAX_VALUE,
        // position 0 is the header with id 0, and positions 1 to 3 use the hash codes of items 0
        // to 2.
        if (position == getItemCount() - 1) return Long.MAX_VALUE;
        if (position == 0) return 0;
        T item = items.get(position - 1);
        return item.hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    /**
     * The default header is a zero-width, one-pixel-high placeholder built from the adapter's
     * stored context; subclasses override this to show real content.
     */
    public View createHeaderView(Context context, ViewGroup parent) {
        View view = new View(this.context);
        view.setLayoutParams(new FrameLayout.LayoutParams(0, 1));
        return view;
    }

    // 2: header, 1: footer, 0: content
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 2;
        } else if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            if (headerHolder == null) {
                headerHolder = new HeaderHolder(createHeaderView(this.context, parent));
            }
            return headerHolder;
        } else if (viewType == 1) {
            return footerHolder;
        }
        return createContentHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {

        } else if (holder instanceof FooterHolder) {

        } else {
            // Header and footer rows need no binding, and content rows receive their index into
            // items, which is the position minus one.
            bindItem(holder, position - 1);
        }
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createContentHolder(ViewGroup parent, int viewType);

    /**
     * State 0 shows loading, -1 shows an error, 1 resets the footer and 2 collapses it; any other
     * value leaves the footer unchanged.
     */
    public void onRefreshState(int state) {
        if (state == 0) {
            footerHolder.footerView.showLoading();
        } else if (state == -1) {
            footerHolder.footerView.showError();
        } else if (state == 1) {
            footerHolder.footerView.reset();
        } else if (state == 2) {
            footerHolder.footerView.collapse();
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public LoadMoreFooter footerView;

        public FooterHolder(LoadMoreFooter itemView) {
            super(itemView);
            this.footerView = itemView;
        }
    }
}
