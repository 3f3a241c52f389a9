/*
 * Static holders for the application and the service config, which stay null until assigned, plus
 * string checks and image loading.
 */
package b.s;

import android.app.Application;
import android.widget.ImageView;

import app.core.base.BaseServiceConfig;
import app.util.OssUrlCleaner;

import com.bumptech.glide.Glide;

/**
 * 应用的静态工具：应用实例、服务配置、字符串判空、图片加载
 */
public class BaseTools {

    public static Application application; // 应用实例

    public static BaseServiceConfig serviceConfig; // 服务配置

    public static boolean isEmpty(String str) { // 是否为空
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) { // 是否不为空
        return !isEmpty(str);
    }

    public static void loadImage(ImageView imageView, String url) { // 加载网络图片
        // Glide ties the load to the view's lifecycle, and the URL is wrapped in OssUrlCleaner
        // first.
        Glide.with(imageView).load(new OssUrlCleaner(url)).into(imageView);
    }
}
