package app.login.dialog;

import b.n.r;

import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;

/**
 * Drives the send-code button from a countdown value, which must arrive as a non-null Integer.
 */
public class CountdownObserver implements r {

    public final ForgetPasswordActivity activity;

    public CountdownObserver(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        int countDown = (int) o;
        // While seconds remain, the button stays disabled. At 0 or below it is enabled again.
        if (countDown > 0) {
            ForgetPasswordActivity.getBinding(activity).sendCodeButton.setEnabled(false);
            ForgetPasswordActivity.getBinding(activity).sendCodeButton.setText(countDown + "秒后重新获取");
        } else {
            ForgetPasswordActivity.getBinding(activity).sendCodeButton.setEnabled(true);
            ForgetPasswordActivity.getBinding(activity).sendCodeButton.setText("重新获取");
        }
    }

}
