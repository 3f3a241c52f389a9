/*
 * Shared supertype for bindings of a two-button dialog layout. It keeps the positive and negative
 * buttons and the message view as final public fields and forwards component, root and field count
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBaseBinding extends ViewDataBinding {
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView messageView;

    public DialogButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button positive, Button negative, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positive;
        this.negativeButton = negative;
        this.messageView = message;
    }

}
