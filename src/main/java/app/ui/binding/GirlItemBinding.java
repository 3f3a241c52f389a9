/*
 * Fills an item view from the GirlVO in mGirl: the avatar from its img through AppTools.loadImage,
 * and the text view from its name. sViewsWithIds is null, so mapBindings fills three slots by
 * binding tag: 0 is the root, 1 the avatar and 2 the name. initialize sets 0x2 and requests a
 * rebind. executeBindings reads mGirl only in a pass where 0x1 or 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import b.s.AppTools;

import com.peltafen.iotplatform.model.vo.GirlVO;

public class GirlItemBinding extends GirlItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds = null;

    // 0x1: girl changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;
    public final TextView mboundView2;

    public GirlItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GirlItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.avatarView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Registers this binding on the root view so later lookups for that view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        initialize();
    }

    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        GirlVO girl = mGirl;
        String girlName = null;
        String girlImg = null;

        // Both fields are read only when 0x1 or 0x2 is set. If mGirl is null, name and img stay
        // null, and null is what the image call and the text setter receive.
        if ((dirtyFlags & 0x3L) != 0) {
                if (girl != null) {
                    // read girl.name
                    girlName = girl.getName();
                    // read girl.img
                    girlImg = girl.getImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppTools.loadImage(this.avatarView, girlImg);
            TextViewBindingAdapter.setText(this.mboundView2, girlName);
        }
    }
}
