package app.util;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Resolves a color attribute from a theme, giving 0 when the theme does not define it.
 */
public class ThemeUtils {

    public static int getThemeColor(Resources.Theme theme, int attr) { // 取主题中的颜色属性
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        int color = typedArray.getColor(0, 0);
        // The array is recycled before returning, so it must not be used afterwards.
        typedArray.recycle();
        return color;
    }
}
