/*
 * Abstract binding base for login_activity, holding the login button, the forgot-password text
 * view, the scan icon and the username and password fields, with static factories through
 * DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

/**
 * Binding base for login_activity, the login screen.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    public final Button btnLogin;
    /**
     * Filled from forget_password_btn, a TextView despite its id.
     */
    public final TextView tvForgetPassword;
    public final ImageView ivScan;
    public final EditText usernameEdit;
    public final EditText passwordEdit;

    /**
     * Argument order must match LoginActivityBindingImpl's slots 1 to 5: login_btn,
     * forget_password_btn, iv_scan, username_edt, password_edt.
     */
    public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnLogin, TextView tvForgetPassword, ImageView ivScan, EditText usernameEdit, EditText passwordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.tvForgetPassword = tvForgetPassword;
        this.ivScan = ivScan;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
    }

    /**
     * DataBindingUtil picks the concrete class for R.layout.login_activity; attachToRoot follows
     * LayoutInflater.
     */
    public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.login_activity, root, attachToRoot);
    }

    public static LoginActivityBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
