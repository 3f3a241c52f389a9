/*
 * Binds the notice header layout, which has no variables. The constructor maps the root, the
 * empty-state text and the notice list into a three-slot array in one walk of the view tree, then
 * hands the two views to the base class. hasPendingBindings() is true only from construction,
 * which sets a single dirty bit, until the executeBindings() pass that requestRebind() schedules
 * clears it.
 */
package mobile.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.recyclerview.NoScrollRecyclerView;
import com.peltafen.iotplatform.R;

public class HeaderNoticeBindingImpl extends HeaderNoticeBinding {

    /**
     * The root occupies slot 0; the empty tip and the notice list follow in slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice_empty_tv, 1);
        sViewsWithIds.put(R.id.notice_list, 2);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderNoticeBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Three slots: the root, the empty tip and the list.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HeaderNoticeBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (TextView) bindings[1]
                                        , (NoScrollRecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // One bit is enough, since there is no variable for executeBindings() to push into
            // views.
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
