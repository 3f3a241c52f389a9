/*
 * Handles presses on a task row's action button. The holder comes from the button's tag, and the
 * action is chosen by comparing the button's current text with three label strings set by the
 * holder's update methods. The pause label stops the task, the start label launches it again and
 * the delete label removes the downloaded file, so these labels and comparisons must stay in step.
 */
package app.download.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import app.download.DownloadTaskManager;
import app.download.adapter.DownloadTaskAdapter.TaskViewHolder;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;

public class TaskClickListener implements View.OnClickListener {

    public final DownloadTaskAdapter adapter;

    @Override
    public void onClick(View view) {
        // The tag is the holder set in DownloadTaskAdapter.onBindViewHolder. A button that was never bound has
        // none.
        if (view.getTag() == null) {
            return;
        }

        TaskViewHolder holder = (TaskViewHolder)view.getTag();
        CharSequence action = ((TextView)view).getText();
        if (action.equals(view.getResources().getString(R.string.download_action_pause))) {
            FileDownloader.getImpl().pause(TaskViewHolder.getTaskId(holder));
        } else if (action.equals(view.getResources().getString(R.string.download_action_start))) {
            // position was set on bind and indexes the adapter's current list.
            DownloadFileVO model = this.adapter.tasks.get(TaskViewHolder.getPosition(holder));

            Log.e("Test", "action.....task.start()");
            // startTask builds a fresh task from the name and url; the stored record is not
            // updated here.
            DownloadTaskManager.InstanceHolder.INSTANCE.startTask(model.getFileName(), model.getFileUrl());
        } else if (action.equals(view.getResources().getString(R.string.download_file_delete))) {
            DownloadFileVO record = this.adapter.tasks.get(TaskViewHolder.getPosition(holder));
            File file = new File(record.getPath());
            // Only the file is deleted; the database row stays.
            file.delete();
            TaskViewHolder.getActionButton(holder).setEnabled(true);
            // INVALID_STATUS falls to the unknown label, with an empty bar, a hidden size and the
            // start label.
            holder.updateErrorState(FileDownloadStatus.INVALID_STATUS, 0L, 0L);
        }

    }

    public TaskClickListener(DownloadTaskAdapter adapter) {
        this.adapter = adapter;
    }
}
