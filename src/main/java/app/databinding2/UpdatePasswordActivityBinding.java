/*
 * Declares typed references to the views of the change-password layout and two static ways to get
 * a binding for it. inflate builds the layout through DataBindingUtil, and bind attaches to a view
 * that already exists. Both return the binding that the data binding library maps to
 * update_password_activity. The concrete subclass looks the views up and passes them to the
 * constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

/**
 * Binding base for update_password_activity, the change-password screen.
 */
public abstract class UpdatePasswordActivityBinding extends ViewDataBinding {
    /**
     * The confirm button and the three password fields are each set once by the subclass
     * constructor and never reassigned.
     */
    public final Button btnConfirm;
    public final EditText oldPasswordEdit;
    public final EditText newPasswordEdit;
    public final EditText confirmPasswordEdit;

    public UpdatePasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnConfirm, EditText oldPasswordEdit, EditText newPasswordEdit, EditText confirmPasswordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.oldPasswordEdit = oldPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
    }

    public static UpdatePasswordActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.update_password_activity, root, attachToRoot);
    }

    public static UpdatePasswordActivityBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
