/*
 * Wraps an inflated layout that has a root LinearLayout, two buttons and four image views, and
 * draws the one image URL held in ProfileImageBase into all four image views. The constructor
 * collects the views, tags the root with this binding and marks everything dirty. executeBindings
 * later takes the dirty bits under the lock and loads the images.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.DataBindingComponent;

import b.s.AppTools;

public class HomePageActivityBinding extends ProfileImageBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found through these two ids land in slots 5 and 6 of the array from mapBindings,
        // which the constructor casts to the two buttons.
        viewIdMap.put(R.id.chains, 5);
        viewIdMap.put(R.id.jad_download_size, 6);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public HomePageActivityBinding(DataBindingComponent _bindingComponent, View _root) {
        // The constructor reads slot 0 as the root layout, slots 1 to 4 as the image views and
        // slots 5 and 6 as the buttons.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, viewIdMap));
    }

    private HomePageActivityBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
        super(_bindingComponent, _root, 0
                , (Button) _views[5]
                , (ImageView) _views[1]
                , (ImageView) _views[2]
                , (ImageView) _views[3]
                , (ImageView) _views[4]
                , (Button) _views[6]
        );
        // Each captured view has its tag reset to null; only the root keeps this binding, under
        // R.id.dataBinding.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.rootLayout = (LinearLayout) _views[0];
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // marks every binding dirty and requests a rebind
    public void markAllDirty() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask tested in executeBindings, so a full rebind reloads
            // the images: 0x2 & 0x3 = 0x2, which is not zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        if (((dirtyFlags & 0x3L) != 0)) {
            // the same image url is loaded into every image view
            AppTools.loadImage(this.firstImage, imageUrl);
            AppTools.loadImage(this.secondImage, imageUrl);
            AppTools.loadImage(this.thirdImage, imageUrl, com.peltafen.baselibrary.R.drawable.img_loading);
            AppTools.loadImage(this.fourthImage, imageUrl);
        }
    }
}
