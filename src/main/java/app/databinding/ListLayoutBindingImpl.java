/*
 * Binds the list layout by resolving its views once through mapBindings and handing them to the
 * abstract base's fields. Because the layout binds no variables, the dirty flag only records
 * whether the first binding pass, requested at construction, has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

public class ListLayoutBindingImpl extends ListLayoutBinding {

    /**
     * Maps view ids to their slots in the bindings array: listview goes to 1 and the loading mask
     * to 2, while slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.loading_mask_view, 2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ListLayoutBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // The size 3 covers the root plus the two mapped views, and the casts in the private
        // constructor read exactly those three slots.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the super constructor
    private ListLayoutBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (SwipeRefreshRecyclerView) bindings[1]
                                        , (LoadingMaskView) bindings[2]
                                        , (RelativeLayout) bindings[0]);

        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit stays set until executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Reports pending bindings while any dirty bit remains. Only executeBindings() resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

}
