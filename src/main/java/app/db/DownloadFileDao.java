/*
 * Reads and deletes download records through an ORMLite DAO taken from the shared database helper,
 * and offers helpers for the downloaded files. Each query or delete method catches SQLException,
 * prints it, and then returns an empty list or null, or does nothing. Only getDao passes the
 * exception on. The other methods open a file in another app through a FileProvider URI, show a
 * snackbar whose action is handled by OpenDownloadsClickListener, and delete a directory tree.
 */
package app.db;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.common.OpenDownloadsClickListener;
import app.util.ToastUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录（DownloadFileVO）的数据存取，以及下载文件的打开、删除和提示
 */
public class DownloadFileDao {

    /**
     * Unlike the helpers below, which catch the exception, this method throws on failure.
     */
    public static Dao<DownloadFileVO, Integer> getDao() throws SQLException {
        return DatabaseHelper.getInstance().getDao(DownloadFileVO.class);
    }

    /** 全部下载记录 */
    public static List<DownloadFileVO> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a failed query; an empty list means callers need no null check.
        return new ArrayList<>();
    }

    /** 已完成的下载记录，按添加（_id）倒序 */
    public static List<DownloadFileVO> getDownloadedFiles() {
        try {
            QueryBuilder<DownloadFileVO, Integer> builder = getDao().queryBuilder();
            builder.where().eq("downloadStatus", DownloadFileVO.COMPLETED);
            builder.orderBy("_id", false);
            return builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static DownloadFileVO findByFileId(String fileId) {
        try {
            // If several records share a fileId, the first one the query returns is used. No match
            // or a failed query gives null.
            List<DownloadFileVO> list = getDao().queryForEq("fileId", fileId);
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteByDownloadId(int downloadId) {
        try {
            DeleteBuilder<DownloadFileVO, Integer> builder = getDao().deleteBuilder();
            // Removes every record with this downloadId; if none match, nothing happens.
            builder.where().eq("downloadId", downloadId);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** 用系统中能查看此类文件的应用打开 */
    public static void openFile(Context context, File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        // The authority is the package name plus .fileProvider; getUriForFile throws when no
        // provider with that authority covers the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        // Lets the receiving app read the content URI, which it could not open without this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("没有可以打开此文件的应用");
        }
    }

    /** 在 anchor 所在页面底部提示，操作按钮进入下载管理 */
    public static void showActionTip(Activity activity, View anchor, String text, String actionText) {
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG)
                .setAction(actionText, new OpenDownloadsClickListener(activity))
                .show();
    }

    /** 删除目录及其中的全部文件 */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subdirectories are emptied first because File.delete removes a directory
                    // only when it is empty.
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
