/*
 * Binds the web page layout. A title, an image, a progress bar, the web view and a loading mask
 * are looked up by id into slots 1 to 5 and cast into the superclass fields. A synchronized dirty
 * flag marks one pending rebind; invalidateAll sets it and executeBindings clears it, with nothing
 * else to apply.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.iotplatform.R;

public class LoadingWebBinding extends LoadingWebBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        // The web view gets slot 4 and the mask slot 5; reordering these entries without
        // reordering the casts below would put a view into a field of the wrong type.
        sViewsWithIds.put(R.id.web_progress, 3);
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.loading_mask_view, 5);
    }

    public final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flag to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoadingWebBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 6, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the super constructor
    private LoadingWebBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast only to View, so image_view may be any widget type in the layout.
        super(_bindingComponent, root, 0, (TextView) bindings[1]
                                        , (View) bindings[2]
                                        , (ProgressBar) bindings[3]
                                        , (WebView) bindings[4]
                                        , (LoadingMaskView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
