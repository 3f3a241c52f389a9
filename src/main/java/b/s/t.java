package b.s;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import app.core.base.BaseServiceConfig;
import app.util.OssUrlCleaner;

import com.bumptech.glide.Glide;

/**
 * 应用的静态工具：应用实例、服务配置、字符串判空、图片加载
 */
public class t {

    public static Application d_4; // 应用实例

    public static BaseServiceConfig e; // 服务配置

    public static Context c; // 下载组件使用的 context

    public static boolean y0(String str) { // 是否为空
        return str == null || str.length() == 0;
    }

    public static boolean B0(String str) { // 是否不为空
        return !y0(str);
    }

    public static void I0(ImageView imageView, String url) { // 加载网络图片
        Glide.with(imageView).load(new OssUrlCleaner(url)).into(imageView);
    }
}
