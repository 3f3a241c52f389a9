/*
 * Binds the home page layout's bottom navigation and two guide views, looked up by id into slots 1
 * to 3 and cast into the superclass fields. The constructor sets the dirty flag itself and
 * requests a rebind, so hasPendingBindings is true until executeBindings clears it. No expressions
 * are bound.
 */
package mobile.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltafen.iotplatform.R;

public class ActivityHomePageBindingImpl extends ActivityHomePageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_nav, 1);
        sViewsWithIds.put(R.id.guide_button, 2);
        sViewsWithIds.put(R.id.guide_layout, 3);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomePageBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the super constructor
    private ActivityHomePageBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are cast only to View, so the guide button and layout may be any widget
        // type.
        super(_bindingComponent, root, 0, (BottomNavigationView) bindings[1]
                                        , (View) bindings[2]
                                        , (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after construction the flag is 1, giving true; after executeBindings it
            // is 0, giving false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
