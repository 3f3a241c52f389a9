/*
 * Handles the login button by reading and validating the username and password fields, then
 * encrypting the password with an RSA public key. It sends a LoginRequest through the login
 * activity and then shows a loading dialog. If a check fails, it only shows a toast and sends
 * nothing.
 */
package app.dialog;

import android.util.Base64;
import android.view.View;

import b.s.BaseTools;

import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.api.login.LoginRequest;
import com.peltafen.iotplatform.model.api.login.LoginResponse;

import app.util.RsaUtil;
import app.util.ToastUtil;

/**
 * 登录按钮点击事件监听器
 */
public final class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The username is trimmed but the password is not, so spaces typed in a password are kept.
        String username = activity.binding.usernameEdit.getText().toString().trim();
        String password = activity.binding.passwordEdit.getText().toString();
        if (BaseTools.isEmpty(username)) {
            ToastUtil.show("用户名不能为空");
        } else if (BaseTools.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
        } else {
            LoginRequest request = new LoginRequest();
            request.setUsername(username);
            //用公钥对密码加密
            try {
                // The password bytes are RSA-encrypted with the embedded public key, then
                // Base64-encoded with NO_WRAP so the value has no line breaks.
                request.setPassword(Base64.encodeToString(RsaUtil.encrypt(password.getBytes(), RsaUtil.getPublicKey("MIGmLR6CAAoALUq4VZIVUGOWP5FANQYUsHEPpZHM9dZBK1iGgjf8WTrJrN/NVbCO84WZhhwYN0KH" + "cOse2ZjpMnLTD7NjSn0+p2oAnSoEAFEDdwruEVfa10hseB/5lMmU184ZRfPSpsTEZXUfMrC5squg0otHM30fi5a0qq5epXpvKzOx364E7Qd59wi" + "7whj/W4ELDpy3U" +
                        "1XZOJEumwIDAQAB")), Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request is issued first and the loading dialog shown after it; the reply is
            // parsed as LoginResponse.
            activity.request(request, LoginResponse.class);
            activity.showLoadingDialog();
        }
    }
}
