/*
 * Binds a tabbed screen. mapBindings collects six slots: slot 0 is the RelativeLayout root and
 * slots 1 to 5 come from sViewsWithIds. The private constructor passes the loading mask, tab
 * layout, tab background, indicator and ViewPager to PagerTabsBaseBinding. initialize sets 0x1 and
 * requests a rebind. executeBindings just copies and clears the flags, as no data variable feeds
 * these views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public class MainTabsBinding extends PagerTabsBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_plate, 1);
        sViewsWithIds.put(R.id.item_touch_helper_previous_elevation, 2);
        sViewsWithIds.put(R.id.push_notification_style_default, 3);
        sViewsWithIds.put(R.id.push_notification_style_1_title, 4);
        sViewsWithIds.put(R.id.src_over, 5);
    }

    public long mDirtyFlags = -1L;
    public final RelativeLayout root;

    public MainTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: 2 is the loading mask, 4 the tabs, 3 their
        // background, 1 the indicator and 5 the pager. A changed id map needs these casts updated,
        // or construction throws a ClassCastException.
        super(bindingComponent, root, 0, (LoadingMaskView) bindings[2]
            , (TabLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (View) bindings[1]
            , (ViewPager) bindings[5]);
        this.root = (RelativeLayout) bindings[0];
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
