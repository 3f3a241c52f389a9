/*
 * Click handler for the download-complete dialog: it opens the dialog's downloaded file through
 * DownloadFileDao.openFile when the dialog has one, then closes the dialog in either case.
 */
package app.ui.download;

import android.view.View;

import app.db.DownloadFileDao;

import com.peltafen.iotplatform.function.downloadmanager.DownloadCompletedDialog;

import java.io.File;

public final class OpenCompletedFileClickListener
implements View.OnClickListener {
    public final DownloadCompletedDialog dialog;

    public OpenCompletedFileClickListener(DownloadCompletedDialog downloadCompletedDialog) {
        this.dialog = downloadCompletedDialog;
    }

    @Override
    public final void onClick(View view) {
        // With no file record, the click only closes the dialog.
        if (dialog.downloadFile != null) {
            DownloadFileDao.openFile(dialog, new File(dialog.downloadFile.getPath()));
        }
        dialog.finish();
    }
}
