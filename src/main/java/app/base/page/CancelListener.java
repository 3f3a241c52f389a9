package app.base.page;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BaseFragment activity;

    public CancelListener(BaseFragment baseFragment) {
        this.activity = baseFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.loadingDialog = null;
    }
}
