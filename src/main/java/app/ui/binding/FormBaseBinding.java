/*
 * Supertype for a two-field form layout. Of the nine views the constructor receives, it keeps the
 * root ConstraintLayout, the title text and the two EditText inputs as public fields. It passes
 * component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final EditText inputOne;
    public final EditText inputTwo;

    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, View dashline, View lineOne, TextView message, EditText one
        , EditText two, View lineTwo, TextView picOne, TextView picTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.titleView = message;
        this.inputOne = one;
        this.inputTwo = two;
    }

}
