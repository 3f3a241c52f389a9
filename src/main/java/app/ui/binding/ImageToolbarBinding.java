/*
 * Binds the image toolbar layout: it locates views partly by id and partly by layout tags, passes
 * them to ImageToolbarBaseBinding, and on each rebind loads imageUrl into all four image views.
 * invalidateAll sets dirty bit 0x2, and the rebind tests 0x3, so either of the two low bits
 * triggers the image loads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import b.s.AppTools;

public class ImageToolbarBinding extends ImageToolbarBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 5 to 8 are found by id; the image views in slots 1 to 4 come from layout
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.scrollable, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.chains, 7);
        sViewsWithIds.put(R.id.jad_download_size, 8);
    }
    // views
    public final LinearLayout mboundView0;

    public ImageToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ImageToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8, 6 and 5 go to the back button, save button, toolbar image and title, which
        // the base does not keep.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (Button) bindings[8]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]);
        this.imageFour.setTag(null);
        this.imageOne.setTag(null);
        this.imageThree.setTag(null);
        this.imageTwo.setTag(null);
        // The base does not store the root, so slot 0 is kept here and its tag cleared like the
        // four image views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        String imageUrl = this.imageUrl;
        // imageUrl is read once into a local before the test; when it is null, each loadImage call
        // still runs and receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            // All four images get the same URL through AppTools.loadImage. Only the third also
            // passes a loading drawable.
            AppTools.loadImage(this.imageOne, imageUrl);
            AppTools.loadImage(this.imageTwo, imageUrl);
            AppTools.loadImage(this.imageThree, imageUrl, com.peltafen.baselibrary.R.drawable.img_loading);
            AppTools.loadImage(this.imageFour, imageUrl);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
