/*
 * Builds app folder paths under external storage at class load and formats byte counts for
 * display.
 */
package app.util;

import android.os.Environment;

import java.text.DecimalFormat;

public class StorageUtil {

    public static String rootDir = Environment.getExternalStorageDirectory().toString() + "/Fabrikam";
    public static String downloadDir = rootDir + "/DOWNLOAD";
    public static String tempDir = rootDir + "/FILETEMP";

    /**
     * 格式化文件大小
     */
    public static String formatSize(long size) {
        if (size >= 1024 * 1024) { // 1M以上
            double megabytes = size / (1024.0 * 1024);
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            return decimalFormat.format(megabytes) + "M";
        } else if (size >= 1024) { // 1M以内
            // size / 1024 is integer division, so 1536 bytes prints "1K"; in the branch above,
            // 1572864 bytes prints "1.50M".
            double kilobytes = size / (1024);
            return (int) kilobytes + "K";
        } else if (size > 0) {
            return size + "  b";
        } else {// 未知大小
            return "未知大小";
        }
    }
}
