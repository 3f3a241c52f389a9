/*
 * Stateless click listener that only dismisses its dialog; BaseActivity uses the shared INSTANCE
 * for the cancel button of confirm dialogs.
 */
package app.base.page;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
