/*
 * Records acceptance by storing "1" under read_privacy_protocol in SharedPrefs, then dismisses the
 * privacy dialog.
 */
package app.login.dialog;

import android.view.View;

import app.util.SharedPrefs;

public class PrivacyAgreeClickListener implements View.OnClickListener {

    public final PrivacyPolicyDialog dialog;

    public PrivacyAgreeClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPrefs.getInstance().put("read_privacy_protocol", "1");
        dialog.dismiss();
    }

}
