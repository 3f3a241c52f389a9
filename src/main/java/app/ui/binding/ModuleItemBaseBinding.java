/*
 * Supertype for module item bindings. It exposes the root, icon and name views, holds the ModuleVO
 * in mModule, and declares setModule so callers can set the module through this type without
 * knowing the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.model.vo.home.ModuleVO;

public abstract class ModuleItemBaseBinding extends ViewDataBinding {
    public ModuleVO mModule;

    public final RelativeLayout root;
    public final ImageView iconView;
    public final TextView nameView;

    public ModuleItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout root, ImageView icon, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.iconView = icon;
        this.nameView = name;
    }
    public abstract void setModule(ModuleVO module);

}
