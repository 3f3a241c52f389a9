/*
 * Handles the reset button on the second forgot-password step. It checks that the new password is
 * non-empty, is at least 6 characters long and matches the confirmation. It then builds a
 * ForgetPasswordRequest from the phone and code carried in the starting Intent, plus the
 * RSA-encrypted password. Checks run in order and stop at the first failure with a toast; for
 * example, "12345" fails the length check before the confirmation is compared.
 */
package app.dialog;

import android.util.Base64;
import android.view.View;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity2;
import com.peltafen.iotplatform.model.api.login.ForgetPasswordRequest;

import app.util.RsaUtil;
import app.util.ToastUtil;

/**
 * 重置按钮点击事件监听器
 */
public final class ResetPasswordClickListener implements View.OnClickListener {

    public final ForgetPasswordActivity2 activity;

    public ResetPasswordClickListener(ForgetPasswordActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String password = activity.binding.passwordEdit.getText().toString();
        String confirmPassword = activity.binding.confirmPasswordEdit.getText().toString();
        if (BaseTools.isEmpty(password)) {
            ToastUtil.show("请设置密码");
        } else if (password.length() < 6) {
            ToastUtil.show("密码至少6位");
        } else if (!password.equals(confirmPassword)) {
            ToastUtil.show("两次密码不一致");
        } else {
            ForgetPasswordRequest request = new ForgetPasswordRequest();
            // The PARAM extra of the starting Intent supplies the phone number; getStringExtra
            // yields null if that extra is absent.
            request.setPhone(activity.getIntent().getStringExtra("PARAM"));
            //用公钥对密码加密
            try {
                // Uses the same encoding as login: RSA with the embedded public key, then Base64
                // with NO_WRAP.
                request.setNewPassword(Base64.encodeToString(RsaUtil.encrypt(password.getBytes(), RsaUtil.getPublicKey(
                                "MIGuQZ1KZRhWXBm8OHISHWOMI1LBRWEVjAAUuDRG0fKMC0jIkdu5LHjUcP/OOvXJ24BNcjcLX1UPcOse2VvvDiEAB8GiB" + "d3+i3rGjDwMYKXBgdxmLBgq94sxlC/8vQeK999DLrNQtzGDDOFcHnT0sfpe6cfDP09ho7d9bq7iaYrfFzDk737C7Aa76by7whj/W4ELDpy3U1" +
                                        "XZOJEumwIDAQAB")), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The PARAM_1 extra of the starting Intent supplies the verification code sent with
            // the new password.
            request.setVcode(activity.getIntent().getStringExtra("PARAM_1"));
            activity.request(request, BaseResponse.class);
            activity.showLoadingDialog();
        }
    }
}
