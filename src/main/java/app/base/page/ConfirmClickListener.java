package app.base.page;

import android.content.DialogInterface;

import java.util.Objects;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int code;
    public final Object payload;

    public ConfirmClickListener(BaseActivity baseActivity, int i, Object obj) {
        this.activity = baseActivity;
        this.code = i;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        int i2 = this.code;
        Object obj = this.payload;
        Objects.requireNonNull(baseActivity);
        dialogInterface.dismiss();
        baseActivity.onConfirm(i2, obj);
    }
}
