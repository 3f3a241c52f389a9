/*
 * Holds typed references to the list layout's views, a swipe-refresh list, a loading mask and the
 * root relative layout, so callers reach them without looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {
    public final SwipeRefreshRecyclerView listview;
    public final LoadingMaskView loadingMaskView;
    public final RelativeLayout rootLayout;

    /**
     * Subclasses pass in views they have already found; the fields are final, so each reference is
     * fixed for the binding's lifetime.
     */
    public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwipeRefreshRecyclerView listview, LoadingMaskView loadingMaskView, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listview = listview;
        this.loadingMaskView = loadingMaskView;
        this.rootLayout = rootLayout;
    }
}
