/*
 * Abstract RecyclerView adapter that places the data list between a fixed header at position 0 and
 * a status footer at the last position. The item count is the list size plus two, so list index i
 * is shown at adapter position i + 1. Header and footer have their own view types; content rows
 * use type 0 and are inflated and bound through BindingAdapter, which this class casts itself to,
 * so concrete adapters must extend BindingAdapter. A single footer holder is created in the
 * constructor and reused, and setFooterState switches it between loading, error, empty and
 * collapsed displays.
 */
package app.base.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.refreshlist.FootRetryListener;
import app.ui.refreshlist.FootView;

import com.peltafen.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>为 {@link RecyclerView} 封装的 {@link RecyclerView.Adapter}适配器，包装了显示不同的布局(文字，加载头尾等)和提供数据集的设置</p>
 * <p> Layout Manager 将根据 item's ViewType 布局</p>
 * @see BindingAdapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 本地数据集 */
    public List<T> items;
    /**
     * Context used to build the header view.
     */
    public Context context;
    /** 尾部加载状态ViewHolder */
    public StatusViewHolder statusHolder;
    /** 首部空白ViewHolder */
    public HeaderViewHolder headerHolder;

    /**
     * <p>尾部加载 Foot view 为一个 ID 不变的 item，该 item 显示在列表的底部，可显示
     * loading\error\empty tips</p>
     *
     * @param context Context对象
     */
    public BaseRecyclerAdapter(Context context) {
        // Never null; setData and appends both write into this list.
        this.items = new ArrayList<>();
        this.context = context;
        FootView footView = new FootView(context);
        // Only one status holder exists for the adapter's lifetime, and onCreateViewHolder returns
        // it for every status-type request.
        this.statusHolder = new StatusViewHolder(footView);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 5: 0 is the header, 1–3 are contents, 4 is the status footer.
        // With no items the count is 2 and position 1 is the footer.
        if (position == 0) {
            //headerview
            return HEADER_VIEWHOLDER;
        } else if (position == getItemCount() - 1) {
            //statusIndicatorviewholder
            return STATUS_VIEWHOLDER;
        } else {
            //contents
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // 首部空白项无需绑定
        } else if (holder instanceof StatusViewHolder) {
            // 状态项由 setFooterState 控制
        } else {
            // 内容项从位置 1 开始
            BindingAdapter bindingAdapter = (BindingAdapter) this;
            // Adapter position minus one gives the list index. The cast throws ClassCastException
            // unless the subclass is a BindingAdapter and the holder a BindingViewHolder.
            bindingAdapter.bindItem(((BindingAdapter.BindingViewHolder) holder).binding, bindingAdapter.items.get(position - 1));
        }
    }

    @Override
    public long getItemId(int position) {
        // StatusView 的id 为最大
        if (position == getItemCount() - 1) return Long.MAX_VALUE;
        // HeaderView 的id 为 0
        if (position == 0) return 0;
        // Content ids are the item's hashCode widened to long, so items with equal hash codes get
        // the same stable id.
        return items.get(position - 1).hashCode();
    }

    //这样实现的，为了把HeaderView 和 StatusIndicatorView固定在首尾，所以实际上内容是从1到getItemCount-2
    @Override
    public int getItemCount() {
        // Two extra slots for the header and footer; an empty list still yields 2.
        return items.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are 2 for the header, 1 for the status footer and 0 for contents.
        if (viewType == HEADER_VIEWHOLDER) {
            // 只创建一次，之后复用
            if (null == headerHolder) {
                // The header holder is created once and returned again afterwards.
                headerHolder = new HeaderViewHolder(createHeaderView(context, parent));
            }
            return headerHolder;
        } else if (viewType == STATUS_VIEWHOLDER) {
            return statusHolder;
        } else {
            //contents
            BindingAdapter bindingAdapter = (BindingAdapter) this;
            // The layout comes from the subclass's getLayoutId; attachToParent is false because
            // RecyclerView attaches the view itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), bindingAdapter.getLayoutId(), parent, false);
            BindingAdapter.BindingViewHolder holder = new BindingAdapter.BindingViewHolder<>(binding.getRoot());
            holder.binding = binding;
            return holder;
        }
    }

    public View createHeaderView(Context context, ViewGroup viewGroup) {
        // Subclasses can override this to supply a visible header.
        View view = new View(this.context);
        // 宽 0，高 1
        FrameLayout.LayoutParams marginParams = new FrameLayout.LayoutParams(0, 1);
        view.setLayoutParams(marginParams);
        return view;
    }

    /**
     * A null or empty list simply clears the data; notifyDataSetChanged redraws every row,
     * including header and footer.
     */
    public void setData(List<T> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        if (state == STATE_LOADING) {
            statusHolder.view.setVisibility(View.VISIBLE);
            // 加载
            statusHolder.view.progressBar.setVisibility(View.VISIBLE);
            statusHolder.view.textView.setVisibility(View.VISIBLE);
            statusHolder.view.textView.setText(R.string.loading);
            statusHolder.view.textView.setOnClickListener(null);

            // The loading state also clears this flag, which the error state reads.
            statusHolder.view.loadingInProgress = false;
        } else if (state == STATE_ERROR) {
            // In the error state the footer is hidden while loadingInProgress is set, and shown
            // otherwise.
            if (statusHolder.view.loadingInProgress) {
                statusHolder.view.setVisibility(View.GONE);
            } else {
                statusHolder.view.setVisibility(View.VISIBLE);
            }
            statusHolder.view.progressBar.setVisibility(View.GONE);
            statusHolder.view.textView.setVisibility(View.VISIBLE);
            statusHolder.view.textView.setText(R.string.load_error);
            // The retry listener receives the footer view, so tapping the error text can trigger a
            // retry from it.
            statusHolder.view.textView.setOnClickListener(new FootRetryListener(statusHolder.view));
        } else if (state == STATE_EMPTY) {
            // 隐藏进度和文字
            statusHolder.view.progressBar.setVisibility(View.GONE);
            // The empty state hides only the progress bar and text; the footer view's own
            // visibility is left as it was.
            statusHolder.view.textView.setVisibility(View.GONE);
            statusHolder.view.textView.setOnClickListener(null);
            statusHolder.view.setOnClickListener(null);
        } else if (state == STATE_NONE) {
            LinearLayout footView = statusHolder.view;
            ViewGroup.LayoutParams params = footView.getLayoutParams();
            // 将item的宽高设置成1
            params.height = 1;
            params.width = 1;
            // The footer is shrunk to 1 by 1 pixel instead of hidden, and no other state restores
            // its size, so it stays that small afterwards.
            footView.setLayoutParams(params);
        }
    }

    /**
     * Footer states passed to setFooterState.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = -1;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_NONE = 2;

    /**
     * View type ids must differ from each other and from 0, which marks content rows.
     */
    public static final int HEADER_VIEWHOLDER = 2;
    public static final int STATUS_VIEWHOLDER = 1;


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        /**
         * Footer view kept typed, so setFooterState can reach its progressBar, textView and
         * loadingInProgress.
         */
        public FootView view;
        /**
         * @param view 显示加载状态的 FootView
         */
        public StatusViewHolder(final FootView view) {
            super(view);
            this.view = view;
        }
    }
}
