/*
 * Central download bookkeeping, shared through SingletonHolder.INSTANCE. The callback field is
 * attached to the FileDownloader tasks started here and by StorageDownloadAction. It forwards each
 * progress or state event to the registered listeners; in blockComplete it marks the record
 * COMPLETED, notifies listeners and opens DownloadCompletedDialog. refreshFileList rebuilds
 * fileNames from the records and the download directory, prunes completed records whose file is
 * gone, and reattaches the callback to running tasks. Callers refresh it before checking names.
 * The remaining methods read pending records and byte counts, or start a plain download.
 */
package app.ui.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import b.s.BaseTools;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.function.downloadmanager.DownloadCompletedDialog;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;

import app.db.DownloadFileDao;
import app.util.StorageUtil;
import app.util.ToastUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DownloadTaskManager {
    /**
     * The constructor is private so the only instance is the one held by SingletonHolder.
     */
    private DownloadTaskManager() {
    }

    /**
     * onStateChanged fires for every progress and state event. onCompleted fires only after the
     * record has been marked COMPLETED.
     */
    public interface DownloadTaskListener {
        void onStateChanged(BaseDownloadTask task);

        void onCompleted(BaseDownloadTask task);
    }

    /**
     * These are the names taken in the download directory. refreshFileList clears and rebuilds the
     * list, and StorageDownloadAction checks it to avoid reusing a name.
     */
    public List<String> fileNames = new ArrayList<>();
    /**
     * The list is cloned before each notification, so a listener can add or remove itself during a
     * callback without a ConcurrentModificationException.
     */
    public ArrayList<DownloadTaskListener> listeners = new ArrayList<>();

    /**
     * The JVM creates INSTANCE once, when the holder class is first accessed.
     */
    public static final class SingletonHolder {
        public static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    public FileDownloadListener callback = new FileDownloadListener() {
        @Override
        public void blockComplete(BaseDownloadTask task) {
            DownloadTask downloadTask = (DownloadTask) task;
            int downloadId = downloadTask.getId();
            try {
                Log.e("DownloadFileDao", "downloadId=" + downloadId + " status="
                        + 1);
                UpdateBuilder<DownloadFileVO, Integer> builder = DownloadFileDao
                        .getDao().updateBuilder();
                // One statement sets COMPLETED on every record with this download id. If no record
                // matches, nothing changes and no error is raised.
                builder.updateColumnValue("downloadStatus", DownloadFileVO.COMPLETED);
                builder.where().eq("downloadId", downloadId);
                builder.update();
            } catch (SQLException e) {
                e.printStackTrace();
                // If the update fails, the record stays at DOWNLOADING even though listeners are
                // still told the task completed.
                ToastUtil.show("下载管理出错");
            }

            // Listeners hear onCompleted after the update attempt. If the update succeeded,
            // getPendingDownloads called from a listener no longer returns this record.
            for (DownloadTaskListener listener : (List<DownloadTaskListener>) listeners.clone()) {
                listener.onCompleted(downloadTask);
            }

            // 弹出下载完成提示
            Context context = MyApplication.appContext;
            Intent intent = new Intent(context, DownloadCompletedDialog.class);
            // The dialog receives the download id under the key PARAM_1.
            intent.putExtra("PARAM_1", downloadTask.getId());
            // Started from the application context, so it needs a new task; SINGLE_TOP reuses the
            // dialog if it is already at the top of the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

        @Override
        public void completed(BaseDownloadTask task) {
            // Listeners see completed only as a state change; the record is updated only in
            // blockComplete.
            notifyListeners(task);
        }

        @Override
        public void connected(BaseDownloadTask task, String etag, boolean fromBeginning,
                      int curBytes, int totalBytes) {
            notifyListeners(task);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable throwable) {
            notifyListeners(task);
        }

        @Override
        public void paused(BaseDownloadTask task, int curBytes, int totalBytes) {
            notifyListeners(task);
        }

        @Override
        public void pending(BaseDownloadTask task, int curBytes, int totalBytes) {
            notifyListeners(task);
        }

        @Override
        public void progress(BaseDownloadTask task, int curBytes, int totalBytes) {
            notifyListeners(task);
        }

        @Override
        public void started(BaseDownloadTask task) {
            notifyListeners(task);
        }

        @Override
        public void warn(BaseDownloadTask task) {
            notifyListeners(task);
        }
    };

    /**
     * Every event from pending to warn comes through here. It only fans the event out and does not
     * touch the database.
     */
    private void notifyListeners(BaseDownloadTask task) {
        for (DownloadTaskListener listener : (List<DownloadTaskListener>) listeners.clone()) {
            listener.onStateChanged(task);
        }
    }

    /**
     * 1，更新文件中心的文件列表（去除已删除文件）
     * 2，为下载中的任务重新设置监听
     */
    public void refreshFileList() {
        // The list is cleared first, so names from an earlier pass are dropped.
        fileNames.clear();

        List<DownloadFileVO> files = DownloadFileDao.queryAll();
        ArrayList<Integer> deleteIds = new ArrayList<>();
        ArrayList<Integer> pendIds = new ArrayList<>();
        for (DownloadFileVO vo : files) {
            // 此状态的文件已经下载完成
            if (vo.getDownloadStatus() == DownloadFileVO.COMPLETED) {
                String fileName = vo.getFileName();

                String parentPath = StorageUtil.downloadDir;
                // A completed record whose file is gone from the download directory is queued for
                // deletion by id, and its name is not reserved. For example, if a user deletes a
                // completed report.pdf, that name drops out of fileNames.
                File targetFile = new File(parentPath, fileName);
                if (!targetFile.exists()) {
                    deleteIds.add(vo.getDownloadId());
                } else {
                    fileNames.add(vo.getFileName());
                }
            }
        }

        for (DownloadFileVO vo : files) {
            // DOWNLOADING records keep their names reserved even before their file exists.
            if (vo.getDownloadStatus() == DownloadFileVO.DOWNLOADING) {
                pendIds.add(vo.getDownloadId());
                fileNames.add(vo.getFileName());
            }
        }

        // 为下载中的任务重新设置监听
        FileDownloader downloader = FileDownloader.getImpl();
        // Only tasks still held in FileDownloadList get the callback back. Ids with no running
        // task are skipped and keep their DOWNLOADING record.
        for (Integer downloadId : pendIds) {
            BaseDownloadTask.IRunningTask holder = FileDownloadList.getImpl().get(downloadId);
            if (holder == null) {
                continue;
            }
            ((DownloadTask) holder.getOrigin()).setListener(callback);
            ((DownloadTask) holder.getOrigin()).getId();
        }

        // 清理本地文件已不存在的下载记录
        try {
            // Deletion runs only when there are ids, so no IN clause is built from an empty list.
            if (deleteIds.size() != 0) {
                DeleteBuilder<DownloadFileVO, Integer> deleteBuilder =
                        DownloadFileDao.getDao().deleteBuilder();
                deleteBuilder.where().in("downloadId", deleteIds);
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // 查看文件中心有没有新文件进来
        String parentPath = StorageUtil.rootDir;

        String[] fileArray = null;
        File newFile = new File(StorageUtil.downloadDir);
        // If the download directory does not exist, fileArray stays null and the scan is skipped.
        if (newFile.exists()) {
            fileArray = newFile.list();
        }
        // Names on disk not yet listed are added, except those BaseTools.isEmpty rejects, so files that have no
        // record still block reuse.
        if (null != fileArray && fileArray.length > 0) {
            for (String name : fileArray) {
                if (BaseTools.isEmpty(name)) {
                    continue;
                }

                // The contains check stops a name that is already listed from a record from being
                // added a second time from disk.
                if (!fileNames.contains(name)) {
                    fileNames.add(name);
                }
            }
        }
    }

    /**
     * 获取下载中的文件
     * 按添加（_id）倒序排序
     */
    public List<DownloadFileVO> getPendingDownloads() {
        // Returns DOWNLOADING records, newest first by _id. On a SQL error it shows a toast and
        // returns an empty list, so callers never get null.
        List<DownloadFileVO> retList = null;
        try {
            QueryBuilder<DownloadFileVO, Integer> builder =
                    DownloadFileDao.getDao().queryBuilder();
            builder.where().eq("downloadStatus", DownloadFileVO.DOWNLOADING);
            builder.orderBy("_id", false);
            retList = builder.query();
            if (retList == null) {
                retList = new ArrayList<>();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            ToastUtil.show("下载管理出错");
            retList = new ArrayList<>();
        }
        return retList;
    }

    public long getSoFarBytes(int downloadId) {
        FileDownloader downloader = FileDownloader.getImpl();
        BaseDownloadTask.IRunningTask holder = FileDownloadList.getImpl()
                .get(downloadId);
        // For a task still held in FileDownloadList the count comes from the live task; otherwise
        // it is read from FileDownloader's service by id.
        return holder == null ? FileDownloadServiceProxy.getImpl().getSofar(downloadId)
                : ((DownloadTask) holder.getOrigin())
                        .getLargeFileSoFarBytes();
    }

    public long getTotalBytes(int downloadId) {
        FileDownloader downloader = FileDownloader.getImpl();
        BaseDownloadTask.IRunningTask holder = FileDownloadList.getImpl().get(downloadId);
        // This uses the same live-task-or-service lookup as getSoFarBytes, but for the total size.
        return holder == null ? FileDownloadServiceProxy.getImpl().getTotal(downloadId)
                : ((DownloadTask) holder.getOrigin())
                        .getLargeFileTotalBytes();
    }

    public void startDownload(String fileName, String url) {
        FileDownloader downloader = FileDownloader.getImpl();
        // No record is created or updated and no duplicate-name check is done here; the name is
        // only cut to its last path segment.
        BaseDownloadTask task = downloader.create(url);
        task.setPath(StorageUtil.downloadDir + "/" + lastPathSegment(fileName));
        task.setListener(callback);
        task.start();
    }

    /**
     * Null stays null, "." and ".." become empty, and any other input keeps only its last path
     * segment.
     */
    private static String lastPathSegment(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (".".equals(name) || "..".equals(name)) {
            return "";
        }
        return name;
    }
}
