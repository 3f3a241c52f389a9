/*
 * Wires the extended form layout to FormExtBaseBinding. mapBindings fills ten slots: slot 0 is the
 * root and slots 1 to 9 are looked up through sViewsWithIds. The private constructor casts each
 * slot for the base constructor. initialize sets 0x1 and requests a rebind. executeBindings then
 * only takes and clears the flags, because nothing in this layout is bound to a variable.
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

public class FormExtBinding extends FormExtBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.sub_title_tv, 2);
        sViewsWithIds.put(R.id.submenuarrow, 3);
        sViewsWithIds.put(R.id.spread, 4);
        sViewsWithIds.put(R.id.device_run_tv, 5);
        sViewsWithIds.put(R.id.spread_inside, 6);
        sViewsWithIds.put(R.id.push_big_text_notification_area, 7);
        sViewsWithIds.put(R.id.device_run_tv_2, 8);
        sViewsWithIds.put(R.id.main_layout, 9);
    }

    public long mDirtyFlags = -1L;

    public FormExtBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Slot to role: 0 is the root, 9 the title, 7 the subtitle, and 4 and 6 the inputs. The other
     * slots fill base parameters that have no field. Changing an id index means updating the
     * matching cast here.
     */
    private FormExtBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
            , (View) bindings[5]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (View) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]);
        this.rootLayout.setTag(null);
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
        // Reports true from construction until the next executeBindings clears the flags, because
        // initialize sets 0x1.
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
