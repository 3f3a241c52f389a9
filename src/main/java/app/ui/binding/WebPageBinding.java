/*
 * Binds the web page layout: twelve views are found through the id map and passed to
 * WebPageBaseBinding in its constructor order. The root is kept here as mboundView0 because the
 * base does not store it. Nothing is bound on rebind, so executeBindings only clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public class WebPageBinding extends WebPageBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 each appear once, and 13 is passed to mapBindings to leave room for slot
        // 0, the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.auto, 2);
        sViewsWithIds.put(R.id.search_edit_frame, 3);
        sViewsWithIds.put(R.id.goods_image_3, 4);
        sViewsWithIds.put(R.id.goods_image_2, 5);
        sViewsWithIds.put(R.id.goods_image_4, 6);
        sViewsWithIds.put(R.id.groups, 7);
        sViewsWithIds.put(R.id.group_divider, 8);
        sViewsWithIds.put(R.id.head_icon_img, 9);
        sViewsWithIds.put(R.id.status_bar_latest_event_content, 10);
        sViewsWithIds.put(R.id.stretch, 11);
        sViewsWithIds.put(R.id.item_touch_helper_previous_elevation, 12);
    }
    // views
    public final RelativeLayout mboundView0;

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: topBar comes from slot 1, headerImage from 2,
        // titleView from 3, and the loading mask from the last slot, 12. Each cast must match the
        // layout's view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[6]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[9]
                , (LoadingMaskView) bindings[12]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[10]
                , (WebView) bindings[11]);
        // Cast to RelativeLayout, so the layout's root must be one.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
