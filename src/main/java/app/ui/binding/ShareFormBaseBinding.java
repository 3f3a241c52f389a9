/*
 * Holds a form's label, value text, two input fields and root layout for a concrete binding to
 * fill in. No data variables are declared, so the fields only give callers access to the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShareFormBaseBinding extends ViewDataBinding {
    // views
    public final EditText confirmEdit;
    public final EditText inputEdit;
    public final TextView labelView;
    public final ConstraintLayout constraintRoot;
    public final TextView valueView;

    /**
     * constraintRoot is kept apart from root, which is passed only to ViewDataBinding; the fields
     * are public and final, so they point at the same views for the binding's whole life.
     */
    public ShareFormBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout constraintRoot
            , View dashline
            , View lineOne
            , TextView labelView
            , TextView valueView
            , EditText inputEdit
            , EditText confirmEdit
            , TextView picOne
            , TextView picTwo
    ) {
        // dashline, lineOne, picOne and picTwo are accepted but not stored; only the five named
        // views become fields.
        super(bindingComponent, root, localFieldCount);
        this.constraintRoot = constraintRoot;
        this.labelView = labelView;
        this.valueView = valueView;
        this.inputEdit = inputEdit;
        this.confirmEdit = confirmEdit;
    }
}
