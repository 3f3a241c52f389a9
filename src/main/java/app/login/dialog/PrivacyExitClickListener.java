package app.login.dialog;

import android.view.View;

/**
 * Declining writes nothing to preferences and finishes the dialog's activity.
 */
public class PrivacyExitClickListener implements View.OnClickListener {

    public final PrivacyPolicyDialog dialog;

    public PrivacyExitClickListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getActivity().finish();
    }

}
