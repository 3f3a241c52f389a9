package app.base.page;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int code;
    public final BaseFragment owner;
    public final Object payload;

    public DialogConfirmListener(BaseFragment baseFragment, int i, Object obj) {
        this.owner = baseFragment;
        this.code = i;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseFragment baseFragment = this.owner;
        int i2 = this.code;
        Object obj = this.payload;
        Objects.requireNonNull(baseFragment);
        dialogInterface.dismiss();
        baseFragment.onDialogResult(i2, obj);
    }
}
