/*
 * Common ViewDataBinding supertype for the header layout. The constructor forwards component, root
 * and field count, and keeps no field for the icon, name or inner layout views it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageHeaderBaseBinding extends ViewDataBinding {
    public ImageHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView nameView, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
