// Stand-in for JPush/JCore's cn.jpush.android.cache.Sp (JPush SDK is not served).
package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** JPush's local store (String values), kept in the stand-in's SharedPreferences. */
public class Sp {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Key<T> key) {
        return (T) prefs(context).getString(key.name, (String) key.defaultValue);
    }

    public static void set(Context context, Key<?>... keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Key<?> key : keys) {
            editor.putString(key.name, key.value == null ? null : String.valueOf(key.value));
        }
        editor.apply();
    }
}
