/*
 * Handles the verify button on the forgot-password screen, where both the phone and code fields
 * are trimmed and must be non-empty. It then sends a ValidateVerifiCodeRequest with type "1"
 * through the activity and shows a loading dialog. Type "1" is the same type SendCodeClickListener
 * uses when requesting the code.
 */
package app.dialog;

import android.view.View;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;
import com.peltafen.iotplatform.model.api.login.ValidateVerifiCodeRequest;

import app.util.ToastUtil;

/**
 * 校验验证码点击事件监听器
 */
public final class VerifyCodeClickListener implements View.OnClickListener {

    public final ForgetPasswordActivity activity;

    public VerifyCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.binding.phoneEdit.getText().toString().trim();
        String code = activity.binding.codeEdit.getText().toString().trim();
        if (BaseTools.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
        } else if (BaseTools.isEmpty(code)) {
            ToastUtil.show("验证码不能为空");
        } else {
            ValidateVerifiCodeRequest request = new ValidateVerifiCodeRequest();
            request.setPhone(phone);
            request.setType("1");
            request.setVcode(code);
            activity.request(request, BaseResponse.class);
            activity.showLoadingDialog();
        }
    }
}
