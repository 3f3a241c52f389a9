/*
 * Thin file helpers over StorageUtil's paths and size formatter; both directory constants are read
 * once, when the class loads.
 */
package app.util;

import java.io.File;

/**
 * 下载目录和临时目录中的文件操作
 */
public class FileUtils {

    public static final String DOWNLOAD_DIR = StorageUtil.downloadDir;
    public static final String TEMP_DIR = StorageUtil.tempDir;

    /** 下载目录中的文件名，目录不存在时为 null */
    public static String[] listDownloadFiles() {
        return new File(DOWNLOAD_DIR).list();
    }

    /** 删除文件（不删除目录） */
    public static void deleteFile(String path) {
        File file = new File(path);
        // Missing paths and directories are skipped, so a directory path is left untouched.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
    }

    public static String formatFileSize(long size) {
        return StorageUtil.formatSize(size);
    }
}
