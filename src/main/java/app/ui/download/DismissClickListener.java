/*
 * Click listener that closes the given DownloadCompletedDialog by calling finish on it, whichever
 * view was clicked.
 */
package app.ui.download;

import android.view.View;

import com.peltafen.iotplatform.function.downloadmanager.DownloadCompletedDialog;

public final class DismissClickListener
implements View.OnClickListener {
    public final DownloadCompletedDialog dialog;

    public DismissClickListener(DownloadCompletedDialog downloadCompletedDialog) {
        this.dialog = downloadCompletedDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
