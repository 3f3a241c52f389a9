/*
 * Turns task status changes sent by DownloadTaskManager into row updates for a
 * DownloadTaskAdapter. dispatchStatus calls onStatusChanged for each callback, while
 * onTaskCompleted calls onTaskAdded, which does nothing. The row is found through the adapter's
 * holders by download id. When no matching row is shown, only the completed case still acts, by
 * refreshing the whole adapter.
 */
package app.download.adapter;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.peltafen.iotplatform.R;

import app.download.DownloadTaskManager;
import app.download.adapter.DownloadTaskAdapter.TaskViewHolder;

public class TaskStatusListener implements DownloadTaskManager.TaskListener {

    public final DownloadTaskAdapter adapter;

    /**
     * Returns null when no holder is recorded for the id or the recorded holder has since been
     * rebound to another task.
     */
    public final TaskViewHolder findViewHolder(BaseDownloadTask task) {
        TaskViewHolder holder = adapter.holders.get(((DownloadTask)task).getId());
        if (holder != null && TaskViewHolder.getTaskId(holder) == ((DownloadTask)task).getId()) {
            return holder;
        }

        return null;
    }

    /**
     * Left empty; a completed row is handled by the completed case of onStatusChanged.
     */
    public void onTaskAdded(BaseDownloadTask task) {

    }

    public void onStatusChanged(BaseDownloadTask task) {
        // getStatus gives a byte, which is compared with the FileDownloadStatus constants.
        byte status = ((DownloadTask)task).getStatus();
        TaskViewHolder holder;
        switch(status) {
            case FileDownloadStatus.completed:
                // A visible row shows completion; refresh, which requeries pending tasks and
                // broadcasts the completed-list reload, runs for every row.
                holder = this.findViewHolder(task);
                if (holder != null) {
                    holder.showCompleted();
                }
                adapter.refresh();
                return;
            // paused and error show the byte counts with the start label; paused also sets its
            // status text again after updateErrorState.
            case FileDownloadStatus.paused:
                holder = this.findViewHolder(task);
                if (holder != null) {
                    holder.updateErrorState(FileDownloadStatus.paused, ((DownloadTask)task).getSmallFileSoFarBytes(), ((DownloadTask)task).getSmallFileTotalBytes());
                    TaskViewHolder.getStatusView(holder).setText(R.string.download_status_paused);
                }
                return;
            case FileDownloadStatus.error:
                holder = this.findViewHolder(task);
                if (holder != null) {
                    holder.updateErrorState(FileDownloadStatus.error, ((DownloadTask)task).getSmallFileSoFarBytes(), ((DownloadTask)task).getSmallFileTotalBytes());
                }
                return;
            // pending and connected set their status text twice, once inside updateDownloading and
            // once here.
            case FileDownloadStatus.pending:
                holder = this.findViewHolder(task);
                if (holder != null) {
                    holder.updateDownloading(FileDownloadStatus.pending, ((DownloadTask)task).getSmallFileSoFarBytes(), ((DownloadTask)task).getSmallFileTotalBytes());
                    TaskViewHolder.getStatusView(holder).setText(R.string.download_status_pending);
                }
                return;
            case FileDownloadStatus.connected:
                holder = this.findViewHolder(task);
                if (holder != null) {
                    holder.updateDownloading(FileDownloadStatus.connected, ((DownloadTask)task).getSmallFileSoFarBytes(), ((DownloadTask)task).getSmallFileTotalBytes());
                    TaskViewHolder.getStatusView(holder).setText(R.string.download_status_connected);
                }
                return;
            case FileDownloadStatus.progress:
                holder = this.findViewHolder(task);
                if (holder != null) {
                    // Each progress callback recomputes the bar and the percentage text from the
                    // task's current byte counts.
                    holder.updateDownloading(FileDownloadStatus.progress, ((DownloadTask)task).getSmallFileSoFarBytes(), ((DownloadTask)task).getSmallFileTotalBytes());
                }
                return;
            // Sets the same button label that TaskClickListener maps to pause.
            case FileDownloadStatus.started:
                holder = this.findViewHolder(task);
                if (holder != null) {
                    TaskViewHolder.getStatusView(holder).setText(R.string.download_status_failed);
                    TaskViewHolder.getActionButton(holder).setText(R.string.download_action_pause);
                }
            // Case started falls into the empty default, so nothing further runs.
            default:
        }
    }

    public TaskStatusListener(DownloadTaskAdapter adapter) {
        this.adapter = adapter;
    }
}
