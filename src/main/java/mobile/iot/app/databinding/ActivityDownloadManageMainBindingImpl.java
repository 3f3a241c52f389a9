/*
 * Binds the download manager layout. One walk of the root's view tree fills a four-slot array with
 * the root, hint, tab strip and pager, and the constructor hands the last three to the base class
 * with their types cast. There are no variables or observed fields (local field count 0), so the
 * only state is the dirty bit. The constructor sets it, and the first executeBindings() run
 * scheduled by requestRebind() clears it.
 */
package mobile.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltafen.iotplatform.R;

public class ActivityDownloadManageMainBindingImpl extends ActivityDownloadManageMainBinding {

    /**
     * The root occupies slot 0; the hint, tabs and pager follow in slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hintView, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDownloadManageMainBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Four slots: the root plus the three ids, so the largest mapped slot is 3.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityDownloadManageMainBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (View) bindings[1]
                                        , (TabLayout) bindings[2]
                                        , (ViewPager) bindings[3]);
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

    /**
     * A nonzero value means the scheduled rebind has not run yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
