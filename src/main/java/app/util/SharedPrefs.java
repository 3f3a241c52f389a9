/*
 * Wraps the private "User_Preferences" file in a lazily created, synchronized singleton. The
 * runtime type of the value (for put) or of the default (for get) selects the typed
 * SharedPreferences call, covering Integer, String, Boolean and Long.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import b.s.BaseTools;

public class SharedPrefs {

    public SharedPreferences prefs; // 偏好接口

    public static SharedPrefs instance;

    public SharedPrefs() {
        prefs = BaseTools.application.getSharedPreferences("User_Preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public void put(String key, Object object) { // 保存数据

        SharedPreferences.Editor editor = prefs.edit();

        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);

        } else if (object instanceof String) {
            editor.putString(key, (String) object);

        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);

        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);

        }

        // commit writes synchronously on the calling thread; a value of any other type, or null,
        // writes nothing but still commits.
        editor.commit(); // 提交修改
    }

    public <T> T get(String key, T defaultObject) { // 取出数据

        // A null or unsupported default returns null; a stored value of a different type makes the
        // typed getter throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return (T) new Integer(prefs.getInt(key, (Integer) defaultObject));

        } else if (defaultObject instanceof String) {
            return (T) prefs.getString(key, (String) defaultObject);

        } else if (defaultObject instanceof Boolean) {
            return (T) new Boolean(prefs.getBoolean(key, (Boolean) defaultObject));

        } else if (defaultObject instanceof Long) {
            return (T) new Long(prefs.getLong(key, (Long) defaultObject));

        }

        return null;
    }
}
