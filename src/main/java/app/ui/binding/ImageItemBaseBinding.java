/*
 * Common supertype for item bindings. It forwards component, root and field count to
 * ViewDataBinding and keeps none of the three views passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBaseBinding extends ViewDataBinding {
    public ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView nameView, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
