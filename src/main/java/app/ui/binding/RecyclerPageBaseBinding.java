/*
 * Holds a page's title view, recycler view and root layout for a concrete binding; each
 * constructor argument is stored unchanged, and no data variables are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final TextView titleView;

    /**
     * rootLayout is a separate argument from root; the latter goes only to ViewDataBinding.
     */
    public RecyclerPageBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , RecyclerView recyclerView
            , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
