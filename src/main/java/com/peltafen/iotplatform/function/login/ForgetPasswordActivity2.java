/*
 * Second step of password reset: ResetPasswordClickListener handles the confirm button. onSuccess
 * hides the loading dialog and shows the server message, and after a ForgetPasswordRequest it
 * closes the screen.
 */
package com.peltafen.iotplatform.function.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.api.login.ForgetPasswordRequest;

import app.base.page.BaseActivity;
import app.databinding2.ForgetPasswordActivity2Binding;
import app.dialog.ResetPasswordClickListener;
import app.util.ToastUtil;

/**
 * 忘记密码页2
 */
public class ForgetPasswordActivity2 extends BaseActivity {

    public ForgetPasswordActivity2Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.forget_password_activity_2);
        setupToolbar(binding, true);

        // 监听重置密码按钮的点击事件
        binding.btnConfirm.setOnClickListener(new ResetPasswordClickListener(this));
    }

    @Override
    public void onSuccess(BaseRequest baseRequest, BaseResponse baseResponse) {
        super.onSuccess(baseRequest, baseResponse);

        hiddenLoadingDialog();
        ToastUtil.show(baseResponse.getMessage());

        // Other successful request types get only the toast, and the screen stays open.
        if (baseRequest instanceof ForgetPasswordRequest) {
            finish();
        }
    }
}
