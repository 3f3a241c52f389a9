/*
 * Abstract data-binding class for the toolbar layout. It exposes the content frame, the Toolbar
 * and the title text view as final fields, and ToolbarBindingImpl fills them from the views found
 * in the inflated layout.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final FrameLayout content;
    public final Toolbar myToolbar;
    public final TextView toolbarTitle;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout content, Toolbar myToolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.myToolbar = myToolbar;
        this.toolbarTitle = toolbarTitle;
    }


}
