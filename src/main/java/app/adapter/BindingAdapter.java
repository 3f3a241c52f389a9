/*
 * Binds RecyclerView content rows through data binding, on top of the header/footer layout.
 * Subclasses supply a layout id and bindData. createContentHolder inflates that layout and keeps
 * its binding in a BindingHolder. bindItem later casts the holder back and passes bindData the
 * binding plus the item at the index that has already been shifted past the header.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

public abstract class BindingAdapter<VDB extends ViewDataBinding, T> extends HeaderFooterAdapter<T> {

    public abstract void bindData(VDB binding, T item);

    @SuppressWarnings("unchecked")
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every content holder comes from createContentHolder, which always
        // builds a BindingHolder.
        BindingHolder<VDB> bindingHolder = (BindingHolder<VDB>) holder;
        bindData(bindingHolder.binding, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder createContentHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        BindingHolder holder = new BindingHolder<VDB>(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    public BindingAdapter(Context context) {
        super(context);
    }

    public static class BindingHolder<VDB  extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public VDB binding;

        public BindingHolder(View itemView) {
            super(itemView);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();
}
