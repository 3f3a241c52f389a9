/*
 * Opens a downloaded row's file through DownloadFileDao.openFile. It uses the adapter's context
 * and a File built from the item's path when the click happens.
 */
package app.download.ui;

import android.view.View;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;

import app.db.DownloadFileDao;

public final class FileOpenClickListener implements View.OnClickListener {
    public final DownloadFileAdapter adapter;
    public final DownloadFileVO file;

    public FileOpenClickListener(DownloadFileAdapter downloadFileAdapter, DownloadFileVO downloadFileVO) {
        this.adapter = downloadFileAdapter;
        this.file = downloadFileVO;
    }

    @Override
    public final void onClick(View view) {
        DownloadFileDao.openFile(this.adapter.context, new File(this.file.getPath()));
    }
}
