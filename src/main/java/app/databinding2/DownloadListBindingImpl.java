/*
 * Concrete binding for download_list that only resolves the list and empty view; it binds no data,
 * so every rebind just clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.R;

public class DownloadListBindingImpl extends DownloadListBinding {

    /**
     * The root occupies slot 0, the list slot 1 and the empty view slot 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public DownloadListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // The private constructor's casts must match sViewsWithIds, since slot 1 is cast to
        // RecyclerView and slot 2 to View.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DownloadListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (View) bindings[2]
                                        , (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the requested rebind runs
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views take data here, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
