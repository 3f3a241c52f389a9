/*
 * Data-binding class for a profile layout. It maps the inflated views into fixed slots, passes
 * them to the base binding, and reloads the icon image whenever the label changes. A long of dirty
 * bits, guarded by the object's lock, records what needs rebinding: setLabel sets 0x1 and
 * markDirty sets 0x2. executeBindings takes and clears the bits before it acts on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import b.s.AppTools;

import com.peltafen.iotplatform.R;

public class ProfileBinding extends ProfileBaseBinding {
    /**
     * Starts with all bits set; the constructor's markDirty call then narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry here and are read
     * as the scroll view and an image view.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.login_nimbus_layout, 2);
        viewIndexes.put(R.id.login_nimbus_icon_image, 3);
        viewIndexes.put(R.id.profile_status_view, 4);
        viewIndexes.put(R.id.mineLoginView, 5);
        viewIndexes.put(R.id.myTaskView, 6);
        viewIndexes.put(R.id.imageHeadLayout, 7);
        viewIndexes.put(R.id.myScanView, 8);
        viewIndexes.put(R.id.face_detect_module, 9);
        viewIndexes.put(R.id.myVPNView, 10);
        viewIndexes.put(R.id.myNewsView, 11);
        viewIndexes.put(R.id.myCollectView, 12);
        viewIndexes.put(R.id.myServiceView, 13);
        viewIndexes.put(R.id.settingView, 14);
        viewIndexes.put(R.id.oauth_help_layout, 15);
        viewIndexes.put(R.id.debug_config_layout, 16);
        viewIndexes.put(R.id.oauth_debug_layout, 17);
        viewIndexes.put(R.id.data_setup_layout, 18);
    }
    public final android.widget.ScrollView scrollView;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 19 slots, one more than the highest index in viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIndexes));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[5] );
        this.iconView.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view under the data-binding id so it can be found from
        // the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setLabel that arrives during
            // the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = mLabel;

        // 0x3 covers both bits, so either a label change (0x1) or markDirty (0x2) reloads the
        // image; for example flags 0x2 give 0x2 & 0x3 = 2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            AppTools.loadImage(this.iconView, label, R.drawable.head_loading);
        }
    }

    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // ORed in, so a pending 0x2 from markDirty is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
