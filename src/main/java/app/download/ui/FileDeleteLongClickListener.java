/*
 * On a long press of a downloaded-file row, asks the adapter's callback to show a delete
 * confirmation for its file. The callback must be a DownloadListFragment. The method returns true
 * even when no callback is set, so the press is always consumed.
 */
package app.download.ui;

import android.view.View;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.ui.download.DownloadListFragment;

public final class FileDeleteLongClickListener implements View.OnLongClickListener {
    public final DownloadFileAdapter adapter;
    public final DownloadFileVO file;

    public FileDeleteLongClickListener(DownloadFileAdapter downloadFileAdapter, DownloadFileVO downloadFileVO) {
        this.adapter = downloadFileAdapter;
        this.file = downloadFileVO;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadFileAdapter.DownloadFileCallback downloadFileCallback = this.adapter.callback;
        if (downloadFileCallback != null) {
            ((DownloadListFragment) downloadFileCallback).showConfirmDialog("删除文件", "确认要删除下载的文件", 1, this.file);
        }
        return true;
    }
}
