/*
 * Base binding for the toolbar layout; its constructor receives the content frame, toolbar and
 * title views but stores none of them, forwarding only the binding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout content, Toolbar myToolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
