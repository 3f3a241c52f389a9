/*
 * Binds the permission guide layout, which has no variables. The public constructor walks the
 * root's view tree once, puts the root and the two id'd text views into a three-slot array, and
 * hands the two texts to the base class. The only state is the dirty bit that the constructor
 * sets. The executeBindings() pass that requestRebind() schedules clears it, and after that
 * hasPendingBindings() returns false.
 */
package common.shared.view.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

public class ActivityPermissionGuideBindingImpl extends ActivityPermissionGuideBinding {

    /**
     * The root occupies slot 0; the text and the title follow in slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPermissionGuideBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Three slots: the root at 0 plus the two ids mapped above.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityPermissionGuideBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (TextView) bindings[1]
                                        , (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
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
            return this.mDirtyFlags != 0;
        }
    }
}
