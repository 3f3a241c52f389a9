/*
 * Change-password screen. UpdatePasswordClickListener handles the confirm button. On a successful
 * UpdatePasswordRequest, it writes the new password into the current user through UserManager,
 * resets "last_update_token_time" to 0, and closes.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.api.login.UpdatePasswordRequest;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import app.base.page.BaseActivity;
import app.common.UserManager;
import app.databinding2.UpdatePasswordActivityBinding;
import app.dialog.UpdatePasswordClickListener;
import app.util.SharedPrefs;
import app.util.ToastUtil;

/**
 * 修改密码页面
 */
public class UpdatePasswordActivity extends BaseActivity {

    public UpdatePasswordActivityBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, UpdatePasswordActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.update_password_activity);
        setupToolbar(binding, true);

        // 监听修改密码按钮的点击事件
        binding.btnConfirm.setOnClickListener(new UpdatePasswordClickListener(this));
    }

    @Override
    public void onSuccess(BaseRequest baseRequest, BaseResponse baseResponse) {
        super.onSuccess(baseRequest, baseResponse);

        hiddenLoadingDialog();
        ToastUtil.show(baseResponse.getMessage());

        if (baseRequest instanceof UpdatePasswordRequest) {

            // The new password is taken from the request the server accepted, so the stored copy
            // matches what was sent.
            UpdatePasswordRequest updatePasswordRequest = (UpdatePasswordRequest) baseRequest;
            // 修改已保存用户密码
            UserManager mUserManager = UserManager.getInstance();
            String newPassword = updatePasswordRequest.getNewPassword();
            UserVO userInfo = mUserManager.getCurrentUser();
            userInfo.setPassword(newPassword);
            // The edited UserVO goes back through UserManager.saveUser, so later reads of the
            // current user see the new password.
            mUserManager.saveUser(userInfo);

            // 重置token更新时间
            SharedPrefs.getInstance().put("last_update_token_time", 0L);

            // Only an UpdatePasswordRequest closes the screen; other successful requests get just
            // the toast.
            finish();
        }
    }
}
