/*
 * Binds the share form layout: every view except the root is found through the id map and passed
 * in a fixed order to ShareFormBaseBinding, and the binding registers itself on the root view.
 * Nothing is bound on rebind; executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class ShareFormBinding extends ShareFormBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 each appear once; 9 is passed to mapBindings as the array length, so slot 8
        // fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_title_tv, 1);
        sViewsWithIds.put(R.id.submenuarrow, 2);
        sViewsWithIds.put(R.id.spread, 3);
        sViewsWithIds.put(R.id.device_run_tv, 4);
        sViewsWithIds.put(R.id.notification_main_column, 5);
        sViewsWithIds.put(R.id.device_run_tv_2, 6);
        sViewsWithIds.put(R.id.jad_desc, 7);
        sViewsWithIds.put(R.id.file_icon, 8);
    }

    public ShareFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ShareFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8 and 7 feed labelView and valueView, and slots 5 and 3 feed inputEdit and
        // confirmEdit; slots 4, 6, 1 and 2 go to parameters the base drops.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[4]
                , (View) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (EditText) bindings[5]
                , (EditText) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        this.constraintRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x1 and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings clears them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
