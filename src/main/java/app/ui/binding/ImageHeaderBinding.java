/*
 * Builds the header binding from a four-slot mapBindings result. Slot 0 is the LinearLayout root,
 * which this class keeps. Slots 3, 2 and 1 go to ImageHeaderBaseBinding as icon, name and inner
 * layout. initialize sets 0x2 and requests a rebind. executeBindings only copies and clears the
 * flags, so hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.DataBindingComponent;

public class ImageHeaderBinding extends ImageHeaderBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.scrollable, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout root;

    public ImageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it. The next line then tags the
        // root with this binding so ViewDataBinding lookups reuse it.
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
