// Stand-in for JPush/JCore's cn.jpush.android.cache.Key (JPush SDK is not served).
package cn.jpush.android.cache;

/** A named value in JPush's local store, with its default; set(value) gives the key to write with Sp.set. */
public class Key<T> {

    final String name;
    final T defaultValue;
    T value;

    Key(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The hash of the vendor configuration the plugin token was made under. */
    public static Key<String> ThirdPush_ClearFlag() {
        return new Key<>("ThirdPush_ClearFlag", "");
    }

    public Key<T> set(T value) {
        this.value = value;
        return this;
    }
}
