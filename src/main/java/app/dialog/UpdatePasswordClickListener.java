/*
 * Handles the confirm button on the change-password screen by validating the old, new and
 * confirmation fields in order. It RSA-encrypts both the old and the new password with the same
 * embedded public key. It then sends an UpdatePasswordRequest through the activity and shows a
 * loading dialog. The first failing check shows a toast and nothing is sent.
 */
package app.dialog;

import android.util.Base64;
import android.view.View;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.function.login.UpdatePasswordActivity;
import com.peltafen.iotplatform.model.api.login.UpdatePasswordRequest;

import app.common.UserManager;
import app.util.RsaUtil;
import app.util.ToastUtil;

/**
 * 修改密码确定按钮点击事件监听器
 */
public final class UpdatePasswordClickListener implements View.OnClickListener {

    public final UpdatePasswordActivity activity;

    public UpdatePasswordClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // None of the password fields are trimmed, so surrounding spaces count toward length and
        // matching.
        String oldPassword = activity.binding.oldPasswordEdit.getText().toString();
        String newPassword = activity.binding.newPasswordEdit.getText().toString();
        String confirmPassword = activity.binding.confirmPasswordEdit.getText().toString();
        if (BaseTools.isEmpty(oldPassword)) {
            ToastUtil.show("请输入旧的密码");
        } else if (BaseTools.isEmpty(newPassword)) {
            ToastUtil.show("请设置密码");
        } else if (newPassword.length() < 6) {
            ToastUtil.show("密码至少6位");
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.show("两次密码不一致");
        } else {
            UpdatePasswordRequest request = new UpdatePasswordRequest();
            // This phone from the Intent's PARAM extra is replaced below by the current user's
            // phone, so only that later value is sent.
            request.setPhone(activity.getIntent().getStringExtra("PARAM"));
            //用公钥对密码加密
            try {
                request.setNewPassword(Base64.encodeToString(RsaUtil.encrypt(newPassword.getBytes(), RsaUtil.getPublicKey(
                                "MIGuQZ1KZRhWXBm8OHISHWOMI1LBRWEVjAAUuDRG0fKMC0jIkdu5LHjUcP/OOvXJ24BNcjcLX1UPcOse2VvvDiEAB8GiBd3+i" + "3rGjDwMYKXBgdxmLBgq94sxlC/8vQeK999DLrNQtzGDDOFcHnT0sfpe6cfDP09ho7d9bq7iaYrfFzDk737C7Aa76by7whj/W4ELDpy3U1XZOJEumw" +
                                        "IDAQAB")), Base64.NO_WRAP));
                // The old password is encoded the same way as the new one, so both fields reach
                // the request in the same format.
                request.setOldPassword(Base64.encodeToString(RsaUtil.encrypt(oldPassword.getBytes(), RsaUtil.getPublicKey(
                                "MIGuQZ1KZRhWXBm8OHISHWOMI1LBRWEVjAAUuDRG0fKMC0jIkdu5LHjUcP/OOvXJ24BNcjcLX1UPcOse2VvvDiEAB8GiBd3+i" + "3rGjDwMYKXBgdxmLBgq94sxlC/8vQeK999DLrNQtzGDDOFcHnT0sfpe6cfDP09ho7d9bq7iaYrfFzDk737C7Aa76by7whj/W4ELDpy3U1XZOJEumw" +
                                        "IDAQAB")), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the phone from UserManager's current user, so a user must be logged in when
            // this runs.
            request.setPhone(UserManager.getInstance().getCurrentUser().getPhone());
            activity.request(request, BaseResponse.class);
            activity.showLoadingDialog();
        }
    }
}
