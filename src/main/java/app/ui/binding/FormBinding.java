/*
 * Wires the two-field form layout to FormBaseBinding. mapBindings fills nine slots: slot 0 is the
 * root and slots 1 to 8 come from the ids in sViewsWithIds. The private constructor casts each
 * slot to the type the base constructor expects. initialize sets bit 0x1 and requests a rebind.
 * executeBindings only takes and clears the flags, since no view here is bound to data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.DataBindingComponent;

public class FormBinding extends FormBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.sub_title_tv, 2);
        sViewsWithIds.put(R.id.submenuarrow, 3);
        sViewsWithIds.put(R.id.notice_list, 4);
        sViewsWithIds.put(R.id.device_run_tv, 5);
        sViewsWithIds.put(R.id.notification_background, 6);
        sViewsWithIds.put(R.id.device_run_tv_2, 7);
        sViewsWithIds.put(R.id.main_layout, 8);
    }

    public long mDirtyFlags = -1L;

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Slot order does not follow parameter order. For example, slot 8 becomes the title and slots
     * 4 and 6 the two inputs. Any change to sViewsWithIds means re-checking every index and cast
     * below, or construction fails with a ClassCastException.
     */
    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
            , (View) bindings[5]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        // Tags the root with this binding under R.id.dataBinding, so ViewDataBinding can return
        // the existing binding for this view instead of creating another.
        root.setTag(R.id.dataBinding, this);
        initialize();
    }

    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
