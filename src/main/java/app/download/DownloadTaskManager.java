package app.download;

import android.content.Context;
import android.util.Log;

import b.s.BaseTools;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.function.downloadmanager.DownloadCompletedDialog;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.db.DownloadFileDao;
import app.util.FileUtils;
import app.download.adapter.TaskStatusListener;
import app.util.ToastUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DownloadTaskManager {

    public FileDownloadListener downloadListener;
    public List<String> fileNames;
    /**
     * Entries are cast to TaskStatusListener on dispatch, so only that type may be added.
     */
    public ArrayList<TaskListener> listeners;

    /**DownloadTaskManager 单例类型*/
    public static final class InstanceHolder {
        public static final DownloadTaskManager INSTANCE = new DownloadTaskManager(null);
    }

    public interface TaskListener {
    }

    public DownloadTaskManager(DownloadListenerAdapter downloadListenerAdapter){
            fileNames = new ArrayList<>();
            listeners = new ArrayList();
            downloadListener = new DownloadListenerAdapter(this);
    }

    /**向所有监听器分发任务状态*/
    public static void dispatchStatus(DownloadTaskManager manager, BaseDownloadTask task) {
        // Iterates over a copy, so a listener can register or unregister during dispatch without a
        // ConcurrentModificationException.
        for (TaskStatusListener listener : (List<TaskStatusListener>) manager.listeners.clone()) {
            listener.onStatusChanged(task);
        }
    }


    /**
     * Returns rows with downloadStatus DOWNLOADING, newest _id first. If the query fails or yields nothing,
     * the result is an empty list, never null.
     */
    public List<DownloadFileVO> queryPendingTasks() {
        List result = new ArrayList();
        try {
            QueryBuilder builder = (DownloadFileDao.getDao().queryBuilder());
            builder.where().eq("downloadStatus", DownloadFileVO.DOWNLOADING);
            builder.orderBy("_id", false);
            List rows = builder.query();
            if (rows != null) {
                result = rows;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            ToastUtil.show("下载管理出错");
        }
        return result;
    }

    /**下载完成时更新数据库状态并通知监听器*/
    public final void onTaskCompleted(BaseDownloadTask task) {
        DownloadTask downloadTask = ((DownloadTask)task);
        int downloadId = downloadTask.getId();

        try {
            Log.e("DownloadFileDao", "downloadId=" + downloadId + " status=" + 1);
            // Status COMPLETED takes the row out of queryPendingTasks. Listeners and the dialog still run
            // if this update fails.
            UpdateBuilder updateBuilder = DownloadFileDao.getDao().updateBuilder();
            updateBuilder.updateColumnValue("downloadStatus", DownloadFileVO.COMPLETED);
            updateBuilder.where().eq("downloadId", downloadId);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
            ToastUtil.show("下载管理出错");
        }

        for (TaskStatusListener taskListener : (List<TaskStatusListener>) listeners.clone()) {
            taskListener.onTaskAdded(downloadTask);
        }

        Context context = MyApplication.appContext;
        // Started from the application context, so the intent needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(DownloadCompletedDialog.createIntent(context, downloadTask.getId()));
    }

    /**同步数据库记录与下载目录中的文件，并重新挂上未完成任务的监听*/
    public void refresh() {
        // Rebuilds fileNames from scratch in this order: completed records whose file exists, then
        // every pending record, then untracked names in the download folder.
        fileNames.clear();
        List<DownloadFileVO> downloads = DownloadFileDao.queryAll();
        List missingIds = new ArrayList();
        List pendingIds = new ArrayList();

        for (DownloadFileVO download : downloads) {
            if (download.getDownloadStatus() == DownloadFileVO.COMPLETED) {
                String fileName = download.getFileName();
                // This is the same path startDownload writes to, DOWNLOAD_DIR/fileName.
                if (!new File(FileUtils.DOWNLOAD_DIR, fileName).exists()) {
                    missingIds.add(download.getDownloadId());
                } else {
                    fileNames.add(download.getFileName());
                }
            }
        }

        for (DownloadFileVO download : downloads) {
            if (download.getDownloadStatus() == DownloadFileVO.DOWNLOADING) {
                pendingIds.add(download.getDownloadId());
                fileNames.add(download.getFileName());
            }
        }

        // Only DOWNLOADING ids are passed to replaceListener together with downloadListener.
        for (Integer id : (List<Integer>) pendingIds) {
            FileDownloader.getImpl().replaceListener(id, downloadListener);
        }

        try {
            // Skipped when no file is missing, so no delete with an empty IN list is issued.
            if (missingIds.size() != 0) {
                DeleteBuilder deleteBuilder = DownloadFileDao.getDao().deleteBuilder();
                deleteBuilder.where().in("downloadId", missingIds);
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        String[] localFiles = FileUtils.listDownloadFiles();
        if (localFiles != null && localFiles.length > 0) {
            for (String name : localFiles) {
                // The contains check keeps names already listed from being added twice.
                if (!BaseTools.isEmpty(name) && !fileNames.contains(name)) {
                    fileNames.add(name);
                }
            }
        }

    }

    /**
     * 根据url为参数来开始下载任务
     * @param recordKey 下载记录的查询键
     * @param fileName 文件名
     * @param url 下载地址
     */
    public void startDownload(String recordKey, String fileName, String url) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // Example: fileName "a.pdf" gives DOWNLOAD_DIR + "/a.pdf".
        String path = FileUtils.DOWNLOAD_DIR + "/" + fileName;
        DownloadTask downloadTask = ((DownloadTask)task);
        downloadTask.setPath(path);
        downloadTask.setListener(this.downloadListener);
        downloadTask.start();
        int downloadId = downloadTask.getId();

        try {
            DownloadFileVO record = DownloadFileDao.findByFileId(recordKey);
            if (record != null) {
                record.setFileName(fileName);
                record.setFileUrl(url);
                record.setDownloadId(downloadId);
                // Status DOWNLOADING puts the record into queryPendingTasks. With no record for recordKey,
                // nothing is saved.
                record.setDownloadStatus(DownloadFileVO.DOWNLOADING);
                DownloadFileDao.getDao().update(record);
            } else {
                Log.e("Test", "数据库操作出错");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启下载任务
     * @param fileName 文件名
     * @param url 下载源
     */
    public void startTask(String fileName, String url) {
        // Same steps as startDownload but without the database write, so the stored downloadId is
        // left unchanged.
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        String path = FileUtils.DOWNLOAD_DIR + "/" + fileName;
        DownloadTask downloadTask = ((DownloadTask)task);
        downloadTask.setPath(path);
        downloadTask.setListener(downloadListener);
        downloadTask.start();
    }

    /**
     * <p>Query the status of a task.</p>
     *
     * @param id       Downloader id.
     * @param path     Download file path.
     * @return The download status.
     */
    public int queryStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isCompletedStatus(int status) {
        // completed is the only status treated as completed. TaskStatusListener handles the same value
        // with showCompleted.
        return status == FileDownloadStatus.completed;
    }

    /**
     * <p>Query the downloaded bytes so far.</p>
     *
     * @param frontId Downloader id.
     * @return The downloaded bytes so far.
     */
    public long getSoFarBytes(int frontId) {
        return FileDownloader.getImpl().getSoFar(frontId);
    }

    /**
     * <p>Get the total size of this download.</p>
     *
     * @param frontId Downloader id.
     * @return The total size of this download.
     */
    public long getTotalBytes(int frontId) {
        return FileDownloader.getImpl().getTotal(frontId);
    }
}
