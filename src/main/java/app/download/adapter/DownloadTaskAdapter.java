/*
 * RecyclerView adapter for pending downloads, whose rows come from
 * DownloadTaskManager.queryPendingTasks. The constructor adds a TaskStatusListener to the
 * manager's listeners so status callbacks reach the rows, and unregisterListener removes it again.
 * Each bind records the holder in holders under its download id, where the listener finds the row
 * to update. Each bind also picks a layout from the FileDownloader status and from whether the
 * file or its temp file exists. TaskClickListener handles the action button by reading the label
 * the holder last set.
 */
package app.download.adapter;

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

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import app.util.FileUtils;
import app.download.DownloadTaskFragment;
import app.download.DownloadTaskManager;
import app.util.callback.BooleanCallback;
import app.download2.FileIconResolver;

import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;
import java.util.List;

public class DownloadTaskAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; a holder's position indexes this list, so it has to match what was
     * last bound. Replaced on refresh.
     */
    public List<DownloadFileVO> tasks;
    /**
     * Maps a download id to the holder last bound for it. Entries are not removed, so an entry can
     * point at a holder since rebound to another id, which is why TaskStatusListener checks
     * taskId.
     */
    public SparseArray<TaskViewHolder> holders;
    /**
     * The same instance is added in the constructor and removed in unregisterListener.
     */
    public DownloadTaskManager.TaskListener statusListener;
    /**
     * One listener shared by every action button; the row is taken from the button's tag.
     */
    public View.OnClickListener clickListener;
    public Context context;
    public OnDeleteRequestListener deleteListener;
    public BooleanCallback emptyCallback;

    public DownloadTaskAdapter(Context context, BooleanCallback callback) {
        holders = new SparseArray<>();
        statusListener = new TaskStatusListener(this);
        clickListener = new TaskClickListener(this);
        this.context = context;
        // queryPendingTasks returns an empty list rather than null, so size() is safe here.
        tasks = DownloadTaskManager.InstanceHolder.INSTANCE.queryPendingTasks();
        emptyCallback = callback;
        this.emptyCallback.onResult(tasks.size() == 0);
        DownloadTaskManager manager = DownloadTaskManager.InstanceHolder.INSTANCE;
        DownloadTaskManager.TaskListener listener = this.statusListener;
        if (!manager.listeners.contains(listener)) {
            // From here on, dispatchStatus and onTaskCompleted reach this adapter's listener until
            // unregisterListener runs.
            manager.listeners.add(listener);
        }

    }

    public interface OnDeleteRequestListener {
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /** RecyclerView方法 用于数据绑定*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TaskViewHolder holder = (TaskViewHolder)viewHolder;
        DownloadFileVO model = tasks.get(position);
        // A long press asks the fragment to confirm deleting this task with action 1; returning
        // true keeps the press from also counting as a click.
        TaskViewHolder.getItemView(holder).setOnLongClickListener(v -> {
            if (deleteListener != null) {
                ((DownloadTaskFragment) deleteListener).showConfirmDialog("删除操作", "确定要删除下载任务？", 1, model);
            }

            return true;
        });
        // taskId lets findViewHolder match status callbacks to this row and lets a pause press
        // address the task; position lets a press find the row's record.
        holder.taskId = model.getDownloadId();
        holder.position = position;
        // TaskClickListener reads the holder back from this tag.
        TaskViewHolder.getActionButton(holder).setTag(holder);
        TaskViewHolder.getNameView(holder).setText(model.getFileName());
        TaskViewHolder.getIconView(holder).setImageResource(FileIconResolver.iconForFileName(model.getFileName()));
        holders.put(TaskViewHolder.getTaskId(holder), holder);
        TaskViewHolder.getActionButton(holder).setEnabled(true);

        /**下载状态的获取*/
        DownloadTaskManager.InstanceHolder.INSTANCE.isSupported();
        // The status comes from FileDownloader for this id and path, not from the stored
        // downloadStatus.
        int status = DownloadTaskManager.InstanceHolder.INSTANCE.queryStatus(model.getDownloadId(), model.getPath());

        Log.e("Test", new StringBuilder("model.getDownloadIntId()==").append(model.getDownloadId())
                .append("  status==").append(status).toString());

        // Statuses started, pending and connected show progress directly. Other statuses depend on whether the file or
        // its temp file exists.
        if (status != FileDownloadStatus.started && status != FileDownloadStatus.pending && status != FileDownloadStatus.connected){
            // The temp file counts too, so a partly downloaded task still shows its byte counts.
            if (new File(model.getPath()).exists() || new File(FileDownloadUtils.getTempPath(model.getPath())).exists()) {
                // completed shows completed, progress shows progress, and any other status shows the error
                // layout with the bytes so far.
                if (!DownloadTaskManager.InstanceHolder.INSTANCE.isCompletedStatus(status)) {
                    if (status == FileDownloadStatus.progress) {
                        holder.updateDownloading(FileDownloadStatus.progress,
                                DownloadTaskManager.InstanceHolder.INSTANCE.getSoFarBytes(model.getDownloadId()),
                                DownloadTaskManager.InstanceHolder.INSTANCE.getTotalBytes(model.getDownloadId()));
                    } else {
                        holder.updateErrorState(status,
                                DownloadTaskManager.InstanceHolder.INSTANCE.getSoFarBytes(model.getDownloadId()),
                                DownloadTaskManager.InstanceHolder.INSTANCE.getTotalBytes(model.getDownloadId()));
                    }
                } else {
                    // Shows the full bar and the delete label.
                    holder.showCompleted();
                }
            } else {
                // With neither file present no bytes are read, so the bar stays empty and the size
                // is hidden.
                holder.updateErrorState(status, 0L, 0L);
            }
        }else {
            // started, pending and connected arrive here with live byte counts from the
            // downloader.
            holder.updateDownloading(status,
                    DownloadTaskManager.InstanceHolder.INSTANCE.getSoFarBytes(model.getDownloadId()),
                    DownloadTaskManager.InstanceHolder.INSTANCE.getTotalBytes(model.getDownloadId()));
        }
    }

    /**
     * Needs to be called when the view goes away, as DownloadTaskFragment does in onDestroyView;
     * otherwise the singleton keeps this adapter and keeps notifying it.
     */
    public void unregisterListener() {
        DownloadTaskManager.InstanceHolder.INSTANCE.listeners.remove(this.statusListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskViewHolder viewHolder = new TaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_task, parent, false));
        // Set once per holder; the tag that tells the listener which row was pressed is set on
        // each bind.
        TaskViewHolder.getActionButton(viewHolder).setOnClickListener(this.clickListener);
        return viewHolder;
    }

    /**
     * Requeries the pending tasks, reports emptiness and redraws, then broadcasts.
     */
    public void refresh() {
        tasks = DownloadTaskManager.InstanceHolder.INSTANCE.queryPendingTasks();
        this.emptyCallback.onResult(this.tasks.size() == 0);
        notifyDataSetChanged();
        // CompletedDownloadFragment's receiver listens for this action and reloads its list.
        context.sendBroadcast(new Intent("DOWNLOAD_COMPLETED_BROADCAST"));
    }

    /**
     * Holds one row's views plus the download id and list position it was last bound to.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView statusView;
        public ProgressBar progressBar;
        public Button actionButton;
        public TextView sizeView;
        public ImageView iconView;
        public View itemView;
        public int taskId;
        public int position;

        public TaskViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) findView(R.id.dl_name);
            statusView = (TextView) findView(R.id.dl_status);
            progressBar = (ProgressBar) findView(R.id.dl_progress);
            actionButton = (Button) findView(R.id.dl_action_btn);
            sizeView = (TextView) findView(R.id.dl_size);
            iconView = (ImageView) findView(R.id.dl_icon);
            // This field hides RecyclerView.ViewHolder.itemView and holds the root view found by
            // id inside it; the long-press listener is set on this view.
            this.itemView = findView(R.id.download_item_root);
        }

        /**
         * Example: 300 of 1200 bytes gives 0.25, progress 25, and status progress reads "下载中(25%)...".
         * The size is hidden when total is not positive.
         */
        public void updateDownloading(int status, long current, long total) {

            if (total > 0) {
                sizeView.setText(FileUtils.formatFileSize(total));
                sizeView.setVisibility(View.VISIBLE);
            } else {
                sizeView.setVisibility(View.GONE);
            }

            // When total and current are both 0 the division yields NaN, and the int cast below
            // turns it into 0.
            float process = (float) current / total;
            progressBar.setMax(100);
            // The progress status text reads getProgress(), so progress must be set before the switch.
            progressBar.setProgress((int)(process * 100.0F));
            switch(status) {
                case FileDownloadStatus.pending:
                    statusView.setText(R.string.download_status_pending);
                    break;
                case FileDownloadStatus.connected:
                    statusView.setText(R.string.download_status_connected);
                    break;
                case FileDownloadStatus.progress:
                    StringBuilder sb = new StringBuilder("下载中(");
                    sb.append(progressBar.getProgress()).append("%)...");
                    statusView.setText(sb.toString());
                    break;
                case FileDownloadStatus.started:
                    // started uses the download_status_failed string; TaskStatusListener sets the
                    // same one for started.
                    statusView.setText(R.string.download_status_failed);
                    break;
                default:
                    // Any other status shows a formatted string containing the numeric status.
                    statusView.setText(MyApplication.appContext.getString(R.string.download_status, status));
            }
            // The pause label makes TaskClickListener pause the task on the next press.
            actionButton.setText(R.string.download_action_pause);
        }

        /**show取消下载 下载失败状态*/
        public void updateErrorState(int status, long current, long total) {
            if (total > 0) {
                sizeView.setText(FileUtils.formatFileSize(total));
                sizeView.setVisibility(View.VISIBLE);
            } else {
                sizeView.setVisibility(View.GONE);
            }

            // Example: 600 of 1200 bytes gives 0.5 and progress 50. Without both counts the bar is
            // set to 0 of 1, which is empty.
            if (current > 0 && total > 0) {
                progressBar.setMax(100);
                progressBar.setProgress((int)(current * 1.0f / total * 100 ));
            } else {
                progressBar.setMax(1);
                progressBar.setProgress(0);
            }

            switch (status) {
                case FileDownloadStatus.paused:
                    statusView.setText(R.string.download_status_paused);
                    break;
                case FileDownloadStatus.error:
                    statusView.setText(R.string.download_status_error);
                    break;
                default:
                    // Any status other than paused and error, such as INVALID_STATUS, shows the
                    // unknown label.
                    statusView.setText(R.string.download_status_unknown);
            }
            // The start label makes TaskClickListener start the task again.
            actionButton.setText(R.string.download_action_start);
        }

        /**
         * A max of 1 with progress 1 fills the bar; the delete label makes TaskClickListener
         * delete the file.
         */
        public void showCompleted() {
            progressBar.setMax(1);
            progressBar.setProgress(1);
            statusView.setText(R.string.download_file_downloaded);
            actionButton.setText(R.string.download_file_delete);
        }

        /**
         * Looks up views through super.itemView, because the holder's own itemView field hides it.
         */
        public final View findView(int resId) {
            return super.itemView.findViewById(resId);
        }

        /**
         * Static accessors used by the adapter and the listeners in this package.
         */
        public static int getTaskId(TaskViewHolder viewHolder) {
            return viewHolder.taskId;
        }

        public static TextView getStatusView(TaskViewHolder viewHolder) {
            return viewHolder.statusView;
        }

        public static Button getActionButton(TaskViewHolder viewHolder) {
            return viewHolder.actionButton;
        }

        public static int getPosition(TaskViewHolder viewHolder) {
            return viewHolder.position;
        }

        public static View getItemView(TaskViewHolder viewHolder) {
            return viewHolder.itemView;
        }

        public static TextView getNameView(TaskViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public static ImageView getIconView(TaskViewHolder viewHolder) {
            return viewHolder.iconView;
        }
    }
}
