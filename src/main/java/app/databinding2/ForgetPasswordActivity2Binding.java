/*
 * Abstract binding base for forget_password_activity_2, holding the confirm button and the two
 * password fields, with static factories that resolve the concrete class through DataBindingUtil.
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
 * Binding base for forget_password_activity_2, the forgot-password screen (new password).
 */
public abstract class ForgetPasswordActivity2Binding extends ViewDataBinding {
    /**
     * Filled from the view with id btn_ok, which the impl maps to slot 1.
     */
    public final Button btnConfirm;
    /**
     * Filled from password_1; confirmPasswordEdit below comes from password_2.
     */
    public final EditText passwordEdit;
    public final EditText confirmPasswordEdit;

    /**
     * Argument order must match the impl's slots 1 to 3.
     */
    public ForgetPasswordActivity2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnConfirm, EditText passwordEdit, EditText confirmPasswordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
    }

    public static ForgetPasswordActivity2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.forget_password_activity_2, root, attachToRoot);
    }

    public static ForgetPasswordActivity2Binding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
