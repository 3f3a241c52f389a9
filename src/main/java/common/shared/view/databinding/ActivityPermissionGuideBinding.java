/*
 * Gives typed access to the title and text views of the permission guide layout. inflate and bind
 * delegate to DataBindingUtil, which returns the concrete binding registered for
 * activity_permission_guide.
 */
package common.shared.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

/**
 * Binding base for the permission guide screen: its title and its text.
 */
public abstract class ActivityPermissionGuideBinding extends ViewDataBinding {
    public final TextView contentText;
    public final TextView titleText;

    /**
     * Protected, so only subclasses can build it. The content view comes before the title in the
     * arguments, the reverse of how they appear on screen.
     */
    protected ActivityPermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView contentText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public static ActivityPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_permission_guide, root, attachToRoot);
    }

    public static ActivityPermissionGuideBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
