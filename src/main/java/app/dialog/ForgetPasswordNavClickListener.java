/*
 * Click handler that opens the forgot-password screen from the login activity it holds. That
 * activity serves both as the Intent's Context and as the activity that starts it.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;

/**
 * 点击忘记密码事件监听器
 */
public final class ForgetPasswordNavClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ForgetPasswordNavClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
    }
}
