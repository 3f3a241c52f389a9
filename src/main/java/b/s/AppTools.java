/*
 * Static helpers for image loading and number text, plus a shared service configuration object
 * created when the class loads.
 */
package b.s;

import android.widget.ImageView;

import app.util.OssUrlCleaner;

import c.i.databinding.IotServiceConfig;

import com.bumptech.glide.Glide;

/**
 * 应用的静态工具：服务配置、图片加载、数值文字
 */
public class AppTools {

    public static IotServiceConfig serviceConfig = new IotServiceConfig(); // 服务配置

    public static void loadImage(ImageView imageView, Object model) { // 加载图片：网址或资源 id
        if (model instanceof String && BaseTools.isNotEmpty((String) model)) {
            BaseTools.loadImage(imageView, (String) model);
        } else if (model instanceof Integer && (Integer) model != 0) {
            imageView.setImageResource((Integer) model);
        }
    }

    public static void loadImage(ImageView imageView, String url, int placeholder) { // 加载网络图片，加载中显示占位图
        if (BaseTools.isNotEmpty(url)) {
            Glide.with(imageView).load(new OssUrlCleaner(url)).placeholder(placeholder).into(imageView);
        } else {
            // With no URL, the placeholder is shown directly instead of starting a load.
            imageView.setImageResource(placeholder);
        }
    }

    public static String formatValue(float value, String unit) { // 数值加单位（整数不带小数，否则一位小数）
        // The pattern 0.# rounds to one decimal and drops a trailing zero: 12.0 gives 12 and 12.34
        // gives 12.3. A null unit adds nothing.
        return new java.text.DecimalFormat("0.#").format(value) + (unit == null ? "" : unit);
    }

    public static String formatNumber(Object value) { // 数值文字（至多两位小数）
        try {
            // Parses the value's string form, so null or non-numeric input gives 0; 3.14159 gives
            // 3.14.
            return new java.text.DecimalFormat("0.##").format(Double.parseDouble(String.valueOf(value)));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static String toPercent(String ratio) { // 比值的百分数（一位小数），如 "0.865" -> "86.5"
        try {
            // Any failure, including a null ratio, gives 0.
            return new java.text.DecimalFormat("0.#").format(Double.parseDouble(ratio) * 100);
        } catch (Exception e) {
            return "0";
        }
    }
}
