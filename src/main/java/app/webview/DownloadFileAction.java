/*
 * Handles the storage permission result for a download requested by the web page. With permission,
 * it looks up a stored record by file id. With no record, it picks a name the download manager
 * does not already use, checks that the target path stays inside the download folder, starts the
 * download and saves a DOWNLOADING record. With a record, it acts on the downloader's current
 * status. Every path that continues ends in one action tip on the activity's root view; without
 * permission only a toast is shown.
 */
package app.webview;

import android.util.Log;
import android.view.View;

import b.s.BaseTools;

import app.db.DownloadFileDao;
import app.download.DownloadTaskManager;
import app.util.FileUtils;
import app.util.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class DownloadFileAction implements Consumer<Boolean> {

    public final StoragePermissionAction owner;

    public DownloadFileAction(StoragePermissionAction owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean result) {
        if (result) {
            final WebViewActivity activity = (WebViewActivity) owner.jsInterface.activity;
            final View statusView = activity.getBinding().getRoot();
            String fileId = owner.fileId;
            String fileName = owner.fileName;
            String fileUrl = owner.fileUrl;
            // Default action-button text; only the error case changes it.
            String btnText = "查看进度";
            String text;
            DownloadFileVO downloadFileVO = DownloadFileDao.findByFileId(fileId);
            if (downloadFileVO == null) {// 本地库中没有记录，则开始下载
                final DownloadTaskManager downloadManager = DownloadTaskManager.InstanceHolder.INSTANCE;
                // Called before fileNames is consulted for duplicates.
                downloadManager.refresh();
                // 防止文件名重复
                if (downloadManager.fileNames.contains(fileName)) {
                    if (BaseTools.isEmpty(fileName)) {
                        fileName = "未命名";
                    }
                    // The number goes before the last dot: report.pdf becomes report-1.pdf,
                    // report-2.pdf and so on, while a name with no dot just gets -1, -2 appended.
                    int splitIndex = fileName.lastIndexOf(".");
                    String name;
                    String suffix = "";
                    if (splitIndex != -1) {
                        name = fileName.substring(0, splitIndex);
                        suffix = fileName.substring(splitIndex);
                    } else {
                        name = fileName;
                    }
                    // Tries numbers 1 to 99999 and stops at the first free name; if every one is
                    // taken, the loop ends holding the -99999 name.
                    for (int i = 1; i < 100000; i++) {
                        fileName = name + "-" + i + suffix;
                        if (!downloadManager.fileNames.contains(fileName)) {
                            break;
                        }
                    }
                    // 所有序号都已占用
                    if (downloadManager.fileNames.contains(fileName)) {
                        // That last candidate is also taken, so a fixed -1000000 suffix is used
                        // without checking it.
                        fileName = name + "-1000000" + suffix;
                    }
                }

                // 构造downloadTask并开启下载
                BaseDownloadTask downloader = FileDownloader.getImpl().create(fileUrl);
                String path = FileUtils.DOWNLOAD_DIR + "/" + fileName;
                // A name such as ../x that resolves outside the download folder stops here with a
                // toast, before any task is started.
                if (!isInDownloadDir(path)) {
                    ToastUtil.show("下载管理出错");
                    return;
                }
                downloader.setPath(path);
                downloader.setListener(downloadManager.downloadListener);
                downloader.start();
                // The downloader assigns this id; it is saved so the status can be queried later
                // together with the same path.
                int downloadId = downloader.getId();

                // 将下载记录存到本地库中
                try {
                    downloadFileVO = new DownloadFileVO();
                    downloadFileVO.setFileId(fileId);
                    downloadFileVO.setFileName(fileName);
                    downloadFileVO.setFileUrl(fileUrl);
                    downloadFileVO.setDownloadId(downloadId);
                    downloadFileVO.setDownloadStatus(DownloadFileVO.DOWNLOADING);
                    DownloadFileDao.getDao().create(downloadFileVO);
                } catch (SQLException e) {
                    e.printStackTrace();
                    ToastUtil.show("下载管理出错");
                    return;
                }
                text = "成功加入下载任务";
            } else {
                File downloadFile = new File(downloadFileVO.getPath());
                // The status is looked up by the stored id and path, and each state below maps to
                // an action and a tip text.
                byte status = FileDownloader.getImpl().getStatus(downloadFileVO.getDownloadId(), downloadFileVO.getPath());
                Log.e("Test", "status===" + status);
                // 文件下载完成，打开文件
                if (status == FileDownloadStatus.completed) {
                    // A finished file is opened directly and no tip is shown.
                    DownloadFileDao.openFile(activity, downloadFile);
                    return;
                }
                // 文件存在但是下载没有完成，重新下载
                else if (status == FileDownloadStatus.paused) {
                    DownloadTaskManager.InstanceHolder.INSTANCE.startTask(downloadFileVO.getFileName(),
                            downloadFileVO.getFileUrl());
                    text = "重新下载中...";
                } else if (status == FileDownloadStatus.error) {
                    text = "文件下载出错";
                    btnText = "查看问题";
                } else if (status == FileDownloadStatus.INVALID_STATUS) {
                    // Uses the requested fileName, not the stored one, for both the folder check
                    // and the new download.
                    if (!isInDownloadDir(FileUtils.DOWNLOAD_DIR + "/" + fileName)) {
                        ToastUtil.show("下载管理出错");
                        return;
                    }
                    DownloadTaskManager.InstanceHolder.INSTANCE.startDownload(fileId, fileName,
                            fileUrl);
                    text = "重新下载中...";
                } else { // 其他状态
                    text = "正在下载...";
                }
            }
            DownloadFileDao.showActionTip(activity, statusView, text, btnText);
        } else { // 授权不通过
            ToastUtil.show("请进入系统->应用进行[读写文件]授权");
        }
    }

    /**
     * True only when the canonical form of path starts with the canonical download folder plus a
     * separator. The separator stops a sibling such as dir2 from matching dir. Any IOException
     * counts as outside.
     */
    private static boolean isInDownloadDir(String path) {
        try {
            String basePath = new File(FileUtils.DOWNLOAD_DIR + "/").getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
