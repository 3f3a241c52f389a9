/*
 * Stateless click listener that only dismisses the dialog it is attached to; because it holds no
 * state, the INSTANCE field can be reused.
 */
package app.base.page;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    public DismissOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
