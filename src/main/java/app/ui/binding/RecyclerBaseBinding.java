/*
 * Supertype for a titled list section. It keeps the title TextView and the NoScrollRecyclerView as
 * public fields and passes component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.recyclerview.NoScrollRecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final NoScrollRecyclerView recyclerView;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, NoScrollRecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = title;
        this.recyclerView = list;
    }

}
