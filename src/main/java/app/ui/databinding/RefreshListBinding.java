/*
 * Abstract data-binding class for the refresh list layout. It exposes the layout's root, its
 * swipe-refresh list and its loading mask as final fields, and RefreshListBindingImpl fills them
 * from the inflated view hierarchy.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

public abstract class RefreshListBinding extends ViewDataBinding {


    public final RelativeLayout rootLayout;
    public final SwipeRefreshRecyclerView recyclerView;
    public final LoadingMaskView loadingMaskView;

    /**
     * localFieldCount goes straight to ViewDataBinding. The three views are stored in whatever
     * order the subclass takes them from its bindings array.
     */
    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshRecyclerView recyclerView, LoadingMaskView loadingMaskView, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingMaskView = loadingMaskView;
        this.rootLayout = rootLayout;
    }
}
