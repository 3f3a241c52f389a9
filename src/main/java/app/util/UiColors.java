/*
 * Exposes the transparent color constant; the static block parses two hex colors at class load.
 */
package app.util;

import android.graphics.Color;

public class UiColors {
    public static final int NONE = Color.TRANSPARENT;

    static {
        Color.parseColor("#333333");
        Color.parseColor("#dddddd");
    }
}
