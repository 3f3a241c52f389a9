package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.R;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    public final LinearLayout rootView;

    /**
     * Starts with every bit set. The constructor narrows it to 1 before the first requestRebind() call.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the super constructor
    private ToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (FrameLayout) bindings[3]
                                        , (Toolbar) bindings[1]
                                        , (TextView) bindings[2]);
        this.rootView = (LinearLayout) bindings[0];

        this.rootView.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Leaves one dirty bit set until executeBindings() clears it. hasPendingBindings() reports pending changes while any
            // bit is set.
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

}
