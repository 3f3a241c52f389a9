/*
 * Passes FileDownloader callbacks on to DownloadTaskManager. blockComplete goes to
 * onTaskCompleted, which marks the row COMPLETED, notifies listeners and opens the completion
 * dialog. Each other callback hands the task to dispatchStatus, which passes it to every
 * registered TaskStatusListener. The manager creates one instance and attaches it to the tasks it
 * starts and to the pending ones it rehooks in refresh.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadListenerAdapter extends FileDownloadListener {

    public final DownloadTaskManager owner;

    public DownloadListenerAdapter(DownloadTaskManager owner) {
        this.owner = owner;
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        owner.onTaskCompleted(task);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The byte counts from the callbacks are dropped; listeners read the status and sizes from
        // the task itself.
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void started(BaseDownloadTask task) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        DownloadTaskManager.dispatchStatus(owner, task);
    }
}
