/*
 * Holds the type name, time and title views of a notice row, plus the notice value for a subclass
 * to bind. The constructor also receives a view named v, which it does not keep.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.model.vo.home.NoticeVO;

public abstract class NoticeItemBaseBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout root;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView typeNameView;

    // variables
    public NoticeVO notice;

    public NoticeItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , TextView v
            , TextView typeNameView
            , TextView timeView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.typeNameView = typeNameView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    /**
     * Declared abstract, so each subclass decides how setting the notice schedules its views'
     * refresh.
     */
    public abstract void setNotice(NoticeVO notice);

}
