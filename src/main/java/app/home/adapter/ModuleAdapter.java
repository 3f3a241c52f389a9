/*
 * Binds a list of ModuleVO items to cells inflated from module_item_base, and reuses each cell's
 * binding through a holder stored in the view tag. Optional icon and text sizes are applied only
 * when a cell is first inflated. Tapping a cell opens WebViewActivity with the item's URL.
 */
package app.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ModuleItemBaseBinding;
import app.adapter.BaseListAdapter;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.model.vo.home.ModuleVO;

public class ModuleAdapter extends BaseListAdapter<ModuleVO> {

    public int viewType;

    public Context context;

    public int imageSize;

    public int textSize;

    public ModuleAdapter(Context context, int viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        // A value of -1 keeps the layout's own icon and text sizes. Set these fields before any
        // views are created, because recycled cells keep whatever size they were inflated with.
        this.imageSize = -1;
        this.textSize = -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        ModuleItemBaseBinding binding;

        if (convertView == null) {
            holder = new ModuleViewHolder();
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.module_item_base, parent, false);

            if (imageSize > 0) {
                binding.iconView.getLayoutParams().width = imageSize;
                binding.iconView.getLayoutParams().height = imageSize;
            }
            // Unlike imageSize, zero passes this check, so a textSize of 0 is applied in sp.
            if (textSize > -1) {
                binding.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

            holder.binding = binding;
            binding.getRoot().setTag(holder);
        } else {
            holder = (ModuleViewHolder) convertView.getTag();
        }

        binding = holder.binding;

        // The listener is set again on every bind, so a recycled cell opens the URL of the
        // position it now shows.
        binding.root.setOnClickListener(v -> context.startActivity(WebViewActivity.newIntent(context, items.get(position).getUrl())));

        binding.setModule(items.get(position));
        // This applies the binding now rather than on the next frame, so the returned view already
        // shows this item.
        holder.binding.executePendingBindings();

        return holder.binding.getRoot();
    }

    public static class ModuleViewHolder {
        public ModuleItemBaseBinding binding;
    }

}
