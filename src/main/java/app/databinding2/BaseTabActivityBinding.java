package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout base_tab_activity. The app reads none of its views, so it binds only the root.
 */
public class BaseTabActivityBinding extends ViewDataBinding {

    public BaseTabActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
