/*
 * Holds the views of a message list row (icon, type name, title, time and count) and the message
 * value a subclass binds to them. Every view passed to the constructor is kept as a field; root1
 * becomes root, while the root parameter goes only to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

public abstract class MessageItemBaseBinding extends ViewDataBinding {
    // views
    public final TextView countView;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView typeNameView;
    // variables
    public HomeMessageVO message;
    public MessageItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , ImageView iconView
            , TextView typeNameView
            , TextView titleView
            , TextView timeView
            , TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.iconView = iconView;
        this.typeNameView = typeNameView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.countView = countView;
    }

    /**
     * Declared abstract, so storing the message and scheduling the views' refresh is left to each
     * subclass.
     */
    public abstract void setMessage(HomeMessageVO message);

}
