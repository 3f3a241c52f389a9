/*
 * Holds a form's title view and three text inputs for a concrete binding to fill in. The
 * constructor is given eleven views but keeps only five as fields; extraLine, dashline, lineOne,
 * lineTwo, picOne and picTwo are accepted and then dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBaseBinding extends ViewDataBinding {
    // views
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final EditText thirdEdit;
    public final TextView titleView;
    public final ConstraintLayout root;

    /**
     * root1 becomes the root field, while the root parameter goes only to ViewDataBinding along
     * with localFieldCount.
     */
    public EditFormBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , View extraLine
            , View dashline
            , View lineOne
            , TextView titleView
            , EditText firstEdit
            , EditText secondEdit
            , EditText thirdEdit
            , View lineTwo
            , TextView picOne
            , TextView picTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.titleView = titleView;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
    }
}
