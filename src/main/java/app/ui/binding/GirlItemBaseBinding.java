/*
 * Supertype for list items bound to a GirlVO. It holds the avatar ImageView and the mGirl value
 * that the subclass reads when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.model.vo.GirlVO;

public abstract class GirlItemBaseBinding extends ViewDataBinding {
    public GirlVO mGirl;

    public final ImageView avatarView;

    public GirlItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatar;
    }

}
