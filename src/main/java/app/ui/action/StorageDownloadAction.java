/*
 * Starts, resumes or opens a download requested by the web page once storage permission is
 * granted. It looks the file id up in the download table. With no record, it picks a name not
 * already used in the download directory, starts a FileDownloader task wired to the shared
 * DownloadTaskManager callback, and stores a DOWNLOADING record. With a record, it branches on
 * FileDownloader's status for the stored id and path. The bridge's file name is first cut to its
 * last path segment, so the task path stays inside the download directory.
 */
package app.ui.action;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import b.s.BaseTools;

import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface.StartDownloadHandler;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import app.util.StorageUtil;
import app.util.ToastUtil;
import app.db.DownloadFileDao;
import app.ui.download.DownloadTaskManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.sql.SQLException;

public class StorageDownloadAction implements Consumer {
    public final StartDownloadHandler bridge;

    public StorageDownloadAction(StartDownloadHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(Object result) throws Exception {
        boolean granted = (Boolean) result;
        if (granted) {
            Activity activity = bridge.jsInterface.activity;
            // The activity is cast to WebViewActivity to get the root view that anchors the action
            // tips; any other activity type throws ClassCastException here.
            View anchorView = ((WebViewActivity) bridge.jsInterface.activity).getBinding().getRoot();
            String fileId = bridge.fileId;
            // Only the last path segment is kept. For example, "a/b/report.pdf" becomes
            // "report.pdf" and ".." becomes an empty string.
            String fileName = lastPathSegment(bridge.fileName);
            String fileUrl = bridge.fileUrl;

            // A record means this file id was queued or downloaded before; none means a fresh
            // download.
            DownloadFileVO fileVO = DownloadFileDao.findByFileId(fileId);
            if (fileVO == null) {
                DownloadTaskManager manager = DownloadTaskManager.SingletonHolder.INSTANCE;
                // The manager rebuilds fileNames from the records and from the download directory,
                // so the duplicate check below sees the current names.
                manager.refreshFileList();
                if (manager.fileNames.contains(fileName)) {
                    // This empty check sits inside the duplicate branch, so an empty name is
                    // replaced only when fileNames already contains it.
                    if (BaseTools.isEmpty(fileName)) {
                        fileName = "未命名";
                    }
                    String name;
                    String ext;
                    // The name is split at the last dot so the counter goes before the extension:
                    // "report.pdf" gives name "report" and ext ".pdf". A name without a dot keeps
                    // ext empty.
                    int flagLast = fileName.lastIndexOf(".");
                    if (flagLast != -1) {
                        name = fileName.substring(0, flagLast);
                        ext = fileName.substring(flagLast);
                    } else {
                        name = fileName;
                        ext = "";
                    }
                    // 文件名重复时追加序号
                    int count = 1;
                    // The loop tries report-1.pdf, report-2.pdf and so on, taking the first name
                    // not in fileNames. After 99999 taken names it stops and uses the fixed suffix
                    // -1000000, which is not checked against fileNames.
                    while (true) {
                        if (count >= 100000) {
                            fileName = name + "-1000000" + ext;
                            break;
                        }
                        fileName = name + "-" + count + ext;
                        if (!manager.fileNames.contains(fileName)) {
                            break;
                        }
                        count++;
                    }
                }
                FileDownloader downloader = FileDownloader.getImpl();
                BaseDownloadTask task = downloader.create(fileUrl);
                // The same name goes into the record, and refreshFileList looks for a completed
                // file under the download directory by that name.
                task.setPath(StorageUtil.downloadDir + "/" + fileName);
                task.setListener(manager.callback);
                task.start();

                // The id is read from the task after start and stored in the record. The manager's
                // blockComplete and the status lookup in the other branch both match records by
                // this id.
                int downloadId = task.getId();
                try {
                    DownloadFileVO vo = new DownloadFileVO();
                    vo.setFileId(fileId);
                    vo.setFileName(fileName);
                    vo.setFileUrl(fileUrl);
                    vo.setDownloadId(downloadId);
                    // Status DOWNLOADING marks the record as pending. The completion callback in
                    // DownloadTaskManager changes it to COMPLETED.
                    vo.setDownloadStatus(DownloadFileVO.DOWNLOADING);
                    DownloadFileDao.getDao().create(vo);
                } catch (SQLException e) {
                    e.printStackTrace();
                    ToastUtil.show("下载管理出错");
                    return;
                }

                DownloadFileDao.showActionTip(activity, anchorView, "成功加入下载任务",
                        "查看进度");
            } else {
                String path = fileVO.getPath();
                File targetFile = new File(path);
                FileDownloader downloader = FileDownloader.getImpl();
                int downloadId = fileVO.getDownloadId();
                String targetFilePath = fileVO.getPath();
                // FileDownloader reports the status for the stored id and path, and that byte
                // value picks one of the branches below.
                byte downloadStatus = downloader.getStatus(downloadId, targetFilePath);
                Log.e("Test", "status===" + downloadStatus);
                // 按任务当前状态处理
                switch (downloadStatus) {
                    // For completed, the file at the stored path is opened and not downloaded again.
                    case FileDownloadStatus.completed:
                        DownloadFileDao.openFile(activity, targetFile);
                        break;

                    // For paused, the download restarts with the name and URL saved in the record, not
                    // the bridge's values.
                    case FileDownloadStatus.paused:
                        DownloadTaskManager.SingletonHolder.INSTANCE
                                .startDownload(fileVO.getFileName(), fileVO.getFileUrl());

                        DownloadFileDao.showActionTip(activity, anchorView, "重新下载中...",
                                "查看进度");
                        break;

                    // An error status only shows a tip; no new task is started and the record is
                    // left as is.
                    case FileDownloadStatus.error:
                        DownloadFileDao.showActionTip(activity, anchorView, "文件下载出错",
                                "查看问题");
                        break;

                    // For INVALID_STATUS, a fresh task uses the bridge's current name and URL. The same record
                    // is then rewritten with the new id so later updates still match it.
                    case FileDownloadStatus.INVALID_STATUS: {
                        DownloadTaskManager manager = DownloadTaskManager.SingletonHolder.INSTANCE;
                        // The new task uses fileName as cut to its last segment. Unlike a fresh
                        // download, this name is not checked against fileNames for duplicates.
                        BaseDownloadTask task = downloader.create(fileUrl);
                        task.setPath(StorageUtil.downloadDir + "/" + fileName);
                        task.setListener(manager.callback);
                        task.start();
                        int newDownloadId = task.getId();

                        try {
                            // The record is read again by file id. If it is gone by now, the new
                            // task runs without a record and only a log line is written.
                            DownloadFileVO vo = DownloadFileDao
                                    .findByFileId(fileId);
                            if (null != vo) {
                                vo.setFileName(fileName);
                                vo.setFileUrl(fileUrl);
                                vo.setDownloadId(newDownloadId);
                                vo.setDownloadStatus(DownloadFileVO.DOWNLOADING);
                                DownloadFileDao.getDao().update(vo);
                            } else {
                                Log.e("Test", "数据库操作出错");
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        DownloadFileDao.showActionTip(activity, anchorView,
                                "重新下载中...",
                                "查看进度");
                        break;
                    }

                    // Any other status, such as pending, started, connected or progress, is
                    // treated as still running and only gets a tip.
                    default:
                        DownloadFileDao.showActionTip(activity, anchorView, "正在下载...",
                                "查看进度");
                        break;
                }
            }
        } else {
            ToastUtil.show("请进入系统->应用进行[读写文件]授权");
        }
    }

    /**
     * Returns File.getName of the input, with "." and ".." mapped to an empty string and null kept
     * as null. For example, "../x/y.txt" gives "y.txt".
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
