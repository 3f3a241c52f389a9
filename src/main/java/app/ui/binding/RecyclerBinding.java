/*
 * Builds a titled list binding from three slots. Slot 0 is the LinearLayout root, kept here. Slot
 * 2 is passed on as the title and slot 1 as the NoScrollRecyclerView, as sViewsWithIds assigns
 * them. initialize sets 0x2 and requests a rebind. executeBindings only copies and clears the
 * flags, because no view is bound to a variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.DataBindingComponent;

import com.peltafen.baselibrary.component.view.recyclerview.NoScrollRecyclerView;

public class RecyclerBinding extends RecyclerBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.media_thumbnail, 2);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout root;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]
            , (NoScrollRecyclerView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's mapping tag after mapBindings, then records this binding on the root
        // under R.id.dataBinding.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        initialize();
    }

    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
