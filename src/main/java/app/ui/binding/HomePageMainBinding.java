/*
 * Binds a layout whose root is a RelativeLayout holding a FrameLayout and a BottomNavigationView;
 * it has no variables, so its dirty bits only track whether a rebind pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingComponent;

public class HomePageMainBinding extends HomePageMainBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These ids put their views in slots 1 and 2 of the 3-slot array, which the constructor
        // casts to the FrameLayout and the BottomNavigationView.
        viewIdMap.put(R.id.clip_horizontal, 1);
        viewIdMap.put(R.id.loading_mask_view, 2);
    }

    public long dirtyFlags = -1;

    public HomePageMainBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, viewIdMap));
    }

    private HomePageMainBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
        super(_bindingComponent, _root, 0
                , (RelativeLayout) _views[0]
                , (FrameLayout) _views[1]
                , (BottomNavigationView) _views[2]
        );
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // marks every binding dirty and requests a rebind
    public void markAllDirty() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Only swaps the flags to zero under the lock; nothing is pushed into views, so a pass
        // just ends the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
