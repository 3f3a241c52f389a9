/*
 * Supertype for the extended form layout, which adds a subtitle to the two-field form. Of the ten
 * views it receives, it keeps the root, title, subtitle and both inputs as public fields. It
 * forwards component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormExtBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText inputOne;
    public final EditText inputTwo;

    public FormExtBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, View dashline, View upperLine, TextView message
        , TextView subtitle, View lowerLine, EditText one, EditText two, TextView picOne
        , TextView picTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.titleView = message;
        this.subtitleView = subtitle;
        this.inputOne = one;
        this.inputTwo = two;
    }

}
