/*
 * Cancel listener that clears the fragment's loadingDialog field when the dialog is cancelled, so
 * the field no longer refers to a closed dialog.
 */
package app.base.page;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BaseFragment fragment;

    public CancelListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.loadingDialog = null;
    }
}
