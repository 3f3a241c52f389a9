/*
 * Converts dp to pixels using the density read once at class load.
 */
package app.util;

import android.content.Context;

import b.s.BaseTools;

public class ScreenUtil {

    public static Context context;

    public static float density;

    static {
        context = BaseTools.application.getApplicationContext(); // 初始化context实例，用静态方法获取
        density = context.getResources().getDisplayMetrics().density; // 屏幕像素密度
    }

    /**
     * Rounds half away from zero: with density 1.5, 3 dp gives 0.5 + 4.5 = 5.0, so 5 px.
     */
    public static int dp2px(int dp) { // 获取标准px

        return (int) ((dp >= 0 ? ( + 0.5F) : ( - 0.5F)) + dp * density);
    }
}
