/*
 * Abstract binding base for forget_password_activity, holding the send_sms_btn text view, the next
 * button and the phone and code fields, with static factories that go through DataBindingUtil.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

/**
 * Binding base for forget_password_activity, the forgot-password screen (phone and code).
 */
public abstract class ForgetPasswordActivityBinding extends ViewDataBinding {
    /**
     * Filled from send_sms_btn, a TextView even though its id names a button.
     */
    public final TextView tvGetVerifiCode;
    /**
     * btnNext comes from next_btn, phoneEdit from phone_edt and codeEdit from verifi_code_edt.
     */
    public final Button btnNext;
    public final EditText phoneEdit;
    public final EditText codeEdit;

    /**
     * Argument order must match the impl's slots 1 to 4.
     */
    public ForgetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvGetVerifiCode, Button btnNext, EditText phoneEdit, EditText codeEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGetVerifiCode = tvGetVerifiCode;
        this.btnNext = btnNext;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
    }

    public static ForgetPasswordActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.forget_password_activity, root, attachToRoot);
    }

    public static ForgetPasswordActivityBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
