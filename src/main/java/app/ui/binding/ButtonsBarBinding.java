/*
 * Binds a layout holding a message text and two buttons. The public constructor lets
 * ViewDataBinding.mapBindings collect four views through sViewsWithIds. The private constructor
 * hands slot 2 to DialogButtonsBaseBinding as the positive button, slot 3 as the negative button
 * and slot 1 as the message view, and keeps slot 0 as the LinearLayout root. Construction ends in
 * initialize, which sets bit 0x1 and schedules a pass. executeBindings only takes and clears the
 * flags, as no data variable is bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.DataBindingComponent;

public class ButtonsBarBinding extends DialogButtonsBaseBinding  {

    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * so the array size passed below is the highest index plus one, which is 4.
     */
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable_service_text, 1);
        sViewsWithIds.put(R.id.banner_title, 2);
        sViewsWithIds.put(R.id.barrier, 3);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout root;

    public ButtonsBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ButtonsBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
