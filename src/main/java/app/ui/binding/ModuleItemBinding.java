/*
 * Shows a ModuleVO as an icon and a name. setModule stores the value, sets bit 0x1, calls
 * notifyPropertyChanged and requests a rebind. initialize sets 0x2, so the first pass runs even
 * with no module. executeBindings takes and clears the flags under the lock and reads imgPath and
 * itemName. It decides through BaseTools.isEmpty whether the name counts as empty, then sets the
 * icon's visibility, loads the image and sets the name text.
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
import b.s.BaseTools;

import com.peltafen.iotplatform.model.vo.home.ModuleVO;

public class ModuleItemBinding extends ModuleItemBaseBinding  {

    /**
     * With a null map, mapBindings finds the three views by binding tag: 0 is the root, 1 the icon
     * and 2 the name.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // 0x1: module changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public ModuleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ModuleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]);
        this.root.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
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
        ModuleVO module = mModule;
        boolean itemNameEmpty = false;
        Object imagePath = null;
        String moduleItemName = null;

        // Runs on 0x1 or 0x2. With a null module, the path and the name stay null, and the
        // emptiness check receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (module != null) {
                    // read module.imgPath
                    imagePath = module.getImgPath();
                    // read module.itemName
                    moduleItemName = module.getItemName();
                }

                itemNameEmpty = BaseTools.isEmpty(moduleItemName);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // an item without a name keeps its place but hides the icon
            this.iconView.setVisibility(itemNameEmpty ? View.INVISIBLE : View.VISIBLE);
            // Example: a module with a name and an image path leaves the icon VISIBLE and loads
            // the path. If BaseTools.isEmpty reports the name empty, the icon becomes INVISIBLE,
            // still taking its layout space, and the path is still loaded into it.
            AppTools.loadImage(this.iconView, imagePath);
            TextViewBindingAdapter.setText(this.nameView, moduleItemName);
        }
    }

    @Override
    public void setModule(ModuleVO module) {
        // The field is written before the flag is set. A pass that sees 0x1 therefore reads the
        // new module.
        this.mModule = module;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
