/*
 * Fragment counterpart of ConfirmClickListener: on click it dismisses the dialog, then passes the
 * stored code and payload to the fragment's onDialogResult. A null fragment throws
 * NullPointerException before the dismiss.
 */
package app.base.page;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int code;
    public final BaseFragment owner;
    public final Object payload;

    public DialogConfirmListener(BaseFragment baseFragment, int code, Object payload) {
        this.owner = baseFragment;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseFragment baseFragment = this.owner;
        Objects.requireNonNull(baseFragment);
        dialogInterface.dismiss();
        baseFragment.onDialogResult(this.code, this.payload);
    }
}
