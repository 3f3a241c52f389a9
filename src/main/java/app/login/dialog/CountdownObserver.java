/*
 * Updates the verification-code button of ForgetPasswordActivity from a countdown value. While
 * seconds remain, the button is disabled and shows them; at zero or below, it is enabled again.
 */
package app.login.dialog;

import androidx.lifecycle.Observer;

import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;

public class CountdownObserver implements Observer {

    public final ForgetPasswordActivity activity;

    public CountdownObserver(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be an Integer, and 30 shows "30秒后重新获取".
        int countDown = (int) value;
        if (countDown > 0) {
            activity.binding.tvGetVerifiCode.setEnabled(false);
            activity.binding.tvGetVerifiCode.setText(countDown + "秒后重新获取");
        } else {
            activity.binding.tvGetVerifiCode.setEnabled(true);
            activity.binding.tvGetVerifiCode.setText("重新获取");
        }
    }

}
