/*
 * A concrete binding for the web page layout that finds its views once by id and stores them, but
 * binds no data. A static table gives each view id a slot in the array that mapBindings fills from
 * the view tree. The private constructor casts each slot to its view type and passes it to
 * WebBinding. One dirty-flag word tracks whether a rebind is pending: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.R;

public class WebviewActivityBinding extends WebBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the array indices read in the private constructor.
        // The array size passed to mapBindings is 15, one more than the highest slot, 14.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.close_btn, 4);
        sViewsWithIds.put(R.id.share_btn, 5);
        sViewsWithIds.put(R.id.icon_1_layout, 6);
        sViewsWithIds.put(R.id.icon_1, 7);
        sViewsWithIds.put(R.id.icon_1_name, 8);
        sViewsWithIds.put(R.id.icon_2_layout, 9);
        sViewsWithIds.put(R.id.icon_2, 10);
        sViewsWithIds.put(R.id.icon_2_name, 11);
        sViewsWithIds.put(R.id.web_progress, 12);
        sViewsWithIds.put(R.id.webview, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
    }

    public final LinearLayout mboundView0;

    /**
     * Every bit starts set, so a binding counts as pending even before invalidateAll in the
     * constructor replaces the value with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public WebviewActivityBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 15, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the super constructor
    private WebviewActivityBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (View) bindings[1]
                                        , (ImageView) bindings[2]
                                        , (TextView) bindings[3]
                                        , (View) bindings[4]
                                        , (View) bindings[5]
                                        , (View) bindings[6]
                                        , (ImageView) bindings[7]
                                        , (TextView) bindings[8]
                                        , (View) bindings[9]
                                        , (ImageView) bindings[10]
                                        , (TextView) bindings[11]
                                        , (ProgressBar) bindings[12]
                                        , (WebView) bindings[13]
                                        , (LoadingMaskView) bindings[14]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag leaves the keyed dataBinding tag, set next, as the way
        // back from the view to this binding.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so that executeBindings runs for the
        // newly mapped view tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
