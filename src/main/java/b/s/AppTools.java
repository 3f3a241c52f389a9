package b.s;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.db.DownloadFileDao;
import app.util.OssUrlCleaner;
import app.util.ToastUtil;

import c.i.databinding.IotServiceConfig;

import com.bumptech.glide.Glide;
import com.j256.ormlite.dao.Dao;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

/**
 * 应用的静态工具：服务配置、字符串判空、提示、图片加载、下载记录
 */
public class AppTools {

    public static IotServiceConfig serviceConfig = new IotServiceConfig(); // 服务配置

    public static boolean isEmpty(String str) { // 是否为空
        return BaseTools.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) { // 是否不为空
        return BaseTools.isNotEmpty(str);
    }

    public static void toast(String msg) { // 消息提示
        ToastUtil.show(msg);
    }

    public static void loadImage(ImageView imageView, Object model) { // 加载图片：网址或资源 id
        if (model instanceof String && isNotEmpty((String) model)) {
            BaseTools.loadImage(imageView, (String) model);
        } else if (model instanceof Integer && (Integer) model != 0) {
            imageView.setImageResource((Integer) model);
        }
    }

    public static void loadUrl(ImageView imageView, String url) { // 加载网络图片
        loadImage(imageView, url);
    }

    public static void showImage(ImageView imageView, Object model) { // 加载图片
        loadImage(imageView, model);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder) { // 加载网络图片，加载中显示占位图
        if (isNotEmpty(url)) {
            Glide.with(imageView).load(new OssUrlCleaner(url)).placeholder(placeholder).into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public static Dao<DownloadFileVO, Integer> downloadDao() throws SQLException { // 下载记录
        return DownloadFileDao.getDao();
    }

    public static List<DownloadFileVO> allDownloads() { // 全部下载记录
        return DownloadFileDao.queryAll();
    }

    public static List<DownloadFileVO> completedDownloads() { // 已完成的下载记录
        return DownloadFileDao.getDownloadedFiles();
    }

    public static DownloadFileVO findDownload(String fileId) { // 按文件 id 查下载记录
        return DownloadFileDao.findByFileId(fileId);
    }

    public static void deleteDownload(int downloadId) { // 删除下载记录
        DownloadFileDao.deleteByDownloadId(downloadId);
    }

    public static void openFile(Context context, File file) { // 打开文件
        DownloadFileDao.openFile(context, file);
    }

    public static void showActionTip(Activity activity, View anchor, String text, String actionText) { // 页面底部提示
        DownloadFileDao.showActionTip(activity, anchor, text, actionText);
    }

    public static void deleteDir(File dir) { // 删除目录
        DownloadFileDao.deleteDir(dir);
    }

    public static String formatValue(float value, String unit) { // 数值加单位（整数不带小数，否则一位小数）
        return new java.text.DecimalFormat("0.#").format(value) + (unit == null ? "" : unit);
    }

    public static String formatNumber(Object value) { // 数值文字（至多两位小数）
        try {
            return new java.text.DecimalFormat("0.##").format(Double.parseDouble(String.valueOf(value)));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static String toPercent(String ratio) { // 比值的百分数（一位小数），如 "0.865" -> "86.5"
        try {
            return new java.text.DecimalFormat("0.#").format(Double.parseDouble(ratio) * 100);
        } catch (Exception e) {
            return "0";
        }
    }
}
