/*
 * Shows the downloads that DownloadTaskManager reports as pending, each with a progress bar, a
 * status label, a size and one action button. onBindViewHolder sets a row's first state from
 * FileDownloader's status, the manager's byte counts and which files exist on disk. After that,
 * the listener registered with the manager updates the row on each state change. It finds the row
 * through a SparseArray of bound holders keyed by download id. The button's label decides what a
 * click does, and a completed download reloads the list and sends a broadcast.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;
import java.util.List;

import app.util.StorageUtil;
import app.common.FileIconMapper;
import app.ui.download.DownloadTaskManager;
import app.ui.download.LoadingViewVisibilityListener;
import app.callback.BooleanCallback;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class DownloadTaskAdapter extends RecyclerView.Adapter {
    public TaskCallback callback;
    public Context context;
    /**
     * Maps a download id to the holder last bound for it. Entries are never removed, so a recycled
     * holder can stay under an old id, and findHolder checks the holder's own downloadId before
     * using it.
     */
    public SparseArray<TaskViewHolder> holders = new SparseArray<>();
    /**
     * Row positions index into this list. notifyDownloadCompleted replaces it as a whole.
     */
    public List<DownloadFileVO> files;
    public BooleanCallback emptyCallback;

    /**
     * Added to the shared manager's listener list in the constructor. Its updates touch only rows
     * that are bound at the time of the call.
     */
    public DownloadTaskManager.DownloadTaskListener downloadListener = new DownloadTaskManager.DownloadTaskListener() {
        // Does nothing; a finished download is handled by the completed case of onStateChanged.
        @Override
        public void onCompleted(BaseDownloadTask baseTask) {
        }

        @Override
        public void onStateChanged(BaseDownloadTask baseTask) {
            TaskViewHolder holder;
            DownloadTask task = (DownloadTask) baseTask;
            byte status = task.getStatus();
            // Status INVALID_STATUS and any status without a case leave the row untouched.
            switch (status) {
                case FileDownloadStatus.completed:
                    holder = findHolder(task);
                    // The pending list is reloaded whether or not the task's row is bound.
                    if (holder != null) {
                        holder.showCompleted();
                    }
                    DownloadTaskAdapter.this.notifyDownloadCompleted();
                    return;
                case FileDownloadStatus.paused:
                    holder = findHolder(task);
                    if (holder != null) {
                        holder.showStatus(FileDownloadStatus.paused, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        holder.statusView.setText(R.string.download_status_paused);
                        return;
                    }
                    return;
                case FileDownloadStatus.error:
                    holder = findHolder(task);
                    if (holder != null) {
                        holder.showStatus(FileDownloadStatus.error, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        return;
                    }
                    return;
                case FileDownloadStatus.INVALID_STATUS:
                    return;
                case FileDownloadStatus.pending:
                    holder = findHolder(task);
                    if (holder != null) {
                        holder.showProgress(FileDownloadStatus.pending, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        holder.statusView.setText(R.string.download_status_pending);
                        return;
                    }
                    return;
                case FileDownloadStatus.connected:
                    holder = findHolder(task);
                    if (holder != null) {
                        holder.showProgress(FileDownloadStatus.connected, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        holder.statusView.setText(R.string.download_status_connected);
                        return;
                    }
                    return;
                case FileDownloadStatus.progress:
                    holder = findHolder(task);
                    if (holder != null) {
                        // The holder works out the percentage from the task's counts, so 512 of
                        // 2048 bytes shows 25%.
                        holder.showProgress(FileDownloadStatus.progress, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                        return;
                    }
                    return;
                // Status started changes only the labels. The progress bar and size view keep what they
                // last showed.
                case FileDownloadStatus.started:
                    holder = findHolder(task);
                    if (holder != null) {
                        holder.statusView.setText(R.string.download_status_failed);
                        holder.actionButton.setText(R.string.download_action_pause);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        // Returns the holder now showing this task, or null. For example, a holder bound for id 7
        // and later rebound for id 9 is still stored under 7, so a call for task 7 gets null and
        // never writes into task 9's row.
        public final TaskViewHolder findHolder(BaseDownloadTask baseTask) {
            DownloadTask task = (DownloadTask) baseTask;
            TaskViewHolder taskViewHolder = DownloadTaskAdapter.this.holders.get(task.getId());
            if (taskViewHolder == null || taskViewHolder.downloadId != task.getId()) {
                return null;
            }
            return taskViewHolder;
        }
    };

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every holder shares one click listener, which reaches the holder through the button tag
        // set in onBindViewHolder.
        TaskViewHolder taskViewHolder = new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_view, viewGroup, false));
        taskViewHolder.actionButton.setOnClickListener(this.actionClickListener);
        return taskViewHolder;
    }

    /**
     * Picks the action from the button's current label, which showProgress, showStatus and
     * showCompleted set. Pause pauses the download by id. Start asks the manager to start it by
     * name and URL. Delete removes the finished file and resets the row to the unknown status with
     * a start button.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A button that has not been bound has no tag, and a click on it does nothing.
            if (view.getTag() != null) {
                TaskViewHolder taskViewHolder = (TaskViewHolder) view.getTag();
                CharSequence text = ((TextView) view).getText();
                if (text.equals(view.getResources().getString(R.string.download_action_pause))) {
                    FileDownloader.getImpl().pause(taskViewHolder.downloadId);
                } else if (text.equals(view.getResources().getString(R.string.download_action_start))) {
                    // Uses the position stored when the row was last bound to pick the item.
                    DownloadFileVO downloadFileVO = DownloadTaskAdapter.this.files.get(taskViewHolder.position);
                    Log.e("Test", "action.....task.start()");
                    DownloadTaskManager.SingletonHolder.INSTANCE.startDownload(downloadFileVO.getFileName(), downloadFileVO.getFileUrl());
                } else if (text.equals(view.getResources().getString(R.string.download_file_delete))) {
                    new File(DownloadTaskAdapter.this.files.get(taskViewHolder.position).getPath()).delete();
                    taskViewHolder.actionButton.setEnabled(true);
                    taskViewHolder.showStatus(FileDownloadStatus.INVALID_STATUS, 0, 0);
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
        DownloadFileVO downloadFileVO = this.files.get(position);
        // Rebuilt on each bind so the long-click listener carries the item this row now shows.
        taskViewHolder.container.setOnLongClickListener(new TaskDeleteLongClickListener(this, downloadFileVO));
        taskViewHolder.downloadId = downloadFileVO.getDownloadId();
        taskViewHolder.position = position;
        taskViewHolder.actionButton.setTag(taskViewHolder);
        taskViewHolder.nameView.setText(downloadFileVO.getFileName());
        taskViewHolder.iconView.setImageResource(FileIconMapper.getFileIcon(downloadFileVO.getFileName()));
        // Storing the holder here is what lets the state listener reach this row later.
        this.holders.put(taskViewHolder.downloadId, taskViewHolder);
        taskViewHolder.actionButton.setEnabled(true);
        DownloadTaskManager manager = DownloadTaskManager.SingletonHolder.INSTANCE;
        // FileDownloader's status for this id and path decides how the row first looks.
        byte status = FileDownloader.getImpl().getStatus(downloadFileVO.getDownloadId(), downloadFileVO.getPath());
        Log.e("Test", "model.getDownloadIntId()==" + downloadFileVO.getDownloadId() + "  status==" + status);

        // Statuses pending, connected and started show the manager's byte counts, whether or not any file exists yet.
        if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
            taskViewHolder.showProgress(status, manager.getSoFarBytes(downloadFileVO.getDownloadId()), manager.getTotalBytes(downloadFileVO.getDownloadId()));
        } else if (new File(downloadFileVO.getPath()).exists()
                || new File(FileDownloadUtils.getTempPath(downloadFileVO.getPath())).exists()) {
            // the file or its temporary file is present
            if (status == FileDownloadStatus.completed) {
                // A completed status with the file present shows a full bar and the delete button.
                taskViewHolder.showCompleted();
            } else if (status == FileDownloadStatus.progress) {
                taskViewHolder.showProgress(status, manager.getSoFarBytes(downloadFileVO.getDownloadId()), manager.getTotalBytes(downloadFileVO.getDownloadId()));
            } else {
                // Other statuses, such as paused or error, show the manager's counts with a start
                // button, for example a paused 512 of 2048 bytes fills the bar to 25.
                taskViewHolder.showStatus(status, manager.getSoFarBytes(downloadFileVO.getDownloadId()), manager.getTotalBytes(downloadFileVO.getDownloadId()));
            }
        } else {
            // With neither the file nor its temporary file on disk, the bar is empty and the size
            // hidden, whatever the counts.
            taskViewHolder.showStatus(status, 0, 0);
        }

    }

    /**
     * The callback must be a LoadingViewVisibilityListener, or the cast for the first empty check
     * throws.
     */
    public DownloadTaskAdapter(Context context, BooleanCallback booleanCallback) {
        this.context = context;
        DownloadTaskManager manager = DownloadTaskManager.SingletonHolder.INSTANCE;
        this.files = manager.getPendingDownloads();
        this.emptyCallback = booleanCallback;
        ((LoadingViewVisibilityListener) booleanCallback).onResult(this.files.size() == 0);
        // The contains check keeps this adapter's listener from being added twice to the manager's
        // shared list.
        if (!manager.listeners.contains(this.downloadListener)) {
            manager.listeners.add(this.downloadListener);
        }
    }

    /**
     * Runs for every completed status, whether or not the row is bound. It reloads the list,
     * reports emptiness, rebinds all rows, and then broadcasts an intent with the action
     * DOWNLOAD_COMPLETED_BROADCAST.
     */
    public void notifyDownloadCompleted() {
        this.files = DownloadTaskManager.SingletonHolder.INSTANCE.getPendingDownloads();
        this.emptyCallback.onResult(this.files.size() == 0);
        notifyDataSetChanged();
        this.context.sendBroadcast(new Intent("DOWNLOAD_COMPLETED_BROADCAST"));
    }

    public interface TaskCallback {
    }

    /**
     * Holds one row's views. downloadId and position are written on every bind and read by
     * findHolder and the click listener.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public Button actionButton;
        public View container;
        /**
         * The id of the item last bound here. findHolder compares it with the map key to skip
         * holders that were recycled for another download.
         */
        public int downloadId;
        public ImageView iconView;
        public TextView nameView;
        /**
         * The adapter position at the last bind, used by the click listener to index files.
         */
        public int position;
        public ProgressBar progressBar;
        public TextView sizeView;
        public TextView statusView;

        public TaskViewHolder(View view) {
            super(view);
            this.nameView = (TextView) findView(R.id.download_filename);
            this.statusView = (TextView) findView(R.id.download_view_progress_text);
            this.progressBar = (ProgressBar) findView(R.id.download_view_progress_bar);
            this.actionButton = (Button) findView(R.id.download_view_action_button);
            this.sizeView = (TextView) findView(R.id.download_filesize);
            this.iconView = (ImageView) findView(R.id.download_fileicon);
            this.container = findView(R.id.containerLayout);
        }

        public final View findView(int id) {
            return this.itemView.findViewById(id);
        }

        /**
         * Setting the bar to 1 of 1 shows it full whatever the byte counts. The delete label sends
         * the next click to file deletion.
         */
        public void showCompleted() {
            this.progressBar.setMax(1);
            this.progressBar.setProgress(1);
            this.statusView.setText(R.string.download_file_downloaded);
            this.actionButton.setText(R.string.download_file_delete);
        }

        /**
         * The size shows only for a positive total. The percentage is soFar divided by total,
         * times 100, then truncated, so 1000 of 3000 gives 33. The button always ends as pause, so
         * the next click pauses.
         */
        public void showProgress(int status, long soFarBytes, long totalBytes) {
            if (totalBytes > 0) {
                this.sizeView.setText(StorageUtil.formatSize(totalBytes));
                this.sizeView.setVisibility(View.VISIBLE);
            } else {
                this.sizeView.setVisibility(View.GONE);
            }
            this.progressBar.setMax(100);
            this.progressBar.setProgress((int) (((float) soFarBytes) / ((float) totalBytes) * 100.0f));
            // Status progress shows the percentage just set on the bar. Statuses other than pending, connected, progress and started
            // are formatted into download_status as a number.
            if (status == FileDownloadStatus.pending) {
                this.statusView.setText(R.string.download_status_pending);
            } else if (status == FileDownloadStatus.connected) {
                this.statusView.setText(R.string.download_status_connected);
            } else if (status == FileDownloadStatus.progress) {
                this.statusView.setText("下载中(" + this.progressBar.getProgress() + "%)...");
            } else if (status != FileDownloadStatus.started) {
                this.statusView.setText(MyApplication.appContext.getString(R.string.download_status, status));
            } else {
                this.statusView.setText(R.string.download_status_failed);
            }
            this.actionButton.setText(R.string.download_action_pause);
        }

        /**
         * The bar fills only when both counts are positive, so a zero total is never divided by:
         * 512 of 2048 gives 25. Only paused and error get their own label, and any other status shows
         * unknown. The button always ends as start.
         */
        public void showStatus(int status, long soFarBytes, long totalBytes) {
            if (totalBytes > 0) {
                this.sizeView.setText(StorageUtil.formatSize(totalBytes));
                this.sizeView.setVisibility(View.VISIBLE);
            } else {
                this.sizeView.setVisibility(View.GONE);
            }
            if (soFarBytes <= 0 || totalBytes <= 0) {
                this.progressBar.setMax(1);
                this.progressBar.setProgress(0);
            } else {
                this.progressBar.setMax(100);
                this.progressBar.setProgress((int) (((float) soFarBytes) / ((float) totalBytes) * 100.0f));
            }
            if (status != FileDownloadStatus.paused) {
                if (status != FileDownloadStatus.error) {
                    this.statusView.setText(R.string.download_status_unknown);
                } else {
                    this.statusView.setText(R.string.download_status_error);
                }
            } else {
                this.statusView.setText(R.string.download_status_paused);
            }
            this.actionButton.setText(R.string.download_action_start);
        }
    }
}
