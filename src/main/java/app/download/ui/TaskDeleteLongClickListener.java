/*
 * On a long press of a pending-download row, asks the adapter's callback to confirm deleting that
 * task. The callback must be a DownloadTaskFragment. The method returns true with or without a
 * callback, so the press is always consumed.
 */
package app.download.ui;

import android.view.View;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.ui.download.DownloadTaskFragment;

public final class TaskDeleteLongClickListener implements View.OnLongClickListener {
    public final DownloadTaskAdapter adapter;
    public final DownloadFileVO file;

    public TaskDeleteLongClickListener(DownloadTaskAdapter downloadTaskAdapter, DownloadFileVO downloadFileVO) {
        this.adapter = downloadTaskAdapter;
        this.file = downloadFileVO;
    }

    @Override
    public final boolean onLongClick(View view) {
        DownloadTaskAdapter.TaskCallback taskCallback = this.adapter.callback;
        if (taskCallback != null) {
            ((DownloadTaskFragment) taskCallback).showConfirmDialog("删除操作", "确定要删除下载任务？", 1, this.file);
        }
        return true;
    }
}
