package app.base.page.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>用于{@link RecyclerView}的 item 布局的 Data-Binding 适配器，实现了如何来 adapterRecyclerView 的 item </p>
 * <p>this BindingAdapter applies to subType of BaseRecyclerAdapter that are RecyclerView Adapters with Data Binding implementation</p>
 *
 * <p>泛型介绍：VDB继承于ViewDataBinding，T为相应的JavaBean类型</p>
 *
 * @see BaseRecyclerAdapter
 */
public abstract class BindingAdapter<VDB extends ViewDataBinding, T> extends BaseRecyclerAdapter<T> {

    /**
     * Subclasses supply getLayoutId and bindItem, which the base adapter calls for content rows.
     */
    public BindingAdapter(Context context) {
        super(context);
    }

    /**
     * 子类实现 获取 adapter item 的布局 ID
     *
     * @return id 布局 id
     */
    public abstract int getLayoutId();

    /**
     * 自行绑定数据
     *
     * @param binding 当前 item 的 binding
     * @param item    当前 item 对应的对象
     */
    public abstract void bindItem(VDB binding, T item);

    /**
     * binding is assigned right after construction in onCreateViewHolder and is null until then.
     */
    public static class BindingViewHolder<VDB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public VDB binding;

        public BindingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
