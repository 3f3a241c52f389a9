/*
 * Binds the edit form layout: it locates every view through the id map, passes the views to
 * EditFormBaseBinding and registers itself on the root view. No data variables are bound, so
 * executeBindings only clears the dirty flags and writes nothing to the views.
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

public class EditFormBinding extends EditFormBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 each appear once; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.sub_title_tv, 2);
        sViewsWithIds.put(R.id.submenuarrow, 3);
        sViewsWithIds.put(R.id.my_toolbar, 4);
        sViewsWithIds.put(R.id.device_run_num_unit_tv, 5);
        sViewsWithIds.put(R.id.notice_list, 6);
        sViewsWithIds.put(R.id.device_run_tv, 7);
        sViewsWithIds.put(R.id.notification_background, 8);
        sViewsWithIds.put(R.id.device_run_tv_2, 9);
        sViewsWithIds.put(R.id.main_layout, 10);
    }

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the bindings array length and must exceed every slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The kept fields come from slots 0, 10, 4, 6 and 8; slots 1, 2, 3, 5, 7 and 9 feed
        // parameters the base drops. A cast that disagrees with the layout's view at that slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[5]
                , (View) bindings[7]
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (EditText) bindings[4]
                , (EditText) bindings[6]
                , (EditText) bindings[8]
                , (View) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
