/*
 * Positive-button listener for BaseActivity.showConfirmDialog. It holds the activity, a code and a
 * payload; on click it dismisses the dialog and then hands the code and payload to onConfirm. A
 * null activity throws NullPointerException before the dismiss.
 */
package app.base.page;

import android.content.DialogInterface;

import java.util.Objects;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int code;
    public final Object payload;

    public ConfirmClickListener(BaseActivity baseActivity, int code, Object payload) {
        this.activity = baseActivity;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        Objects.requireNonNull(baseActivity);
        dialogInterface.dismiss();
        baseActivity.onConfirm(this.code, this.payload);
    }
}
