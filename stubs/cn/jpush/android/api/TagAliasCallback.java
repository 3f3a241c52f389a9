// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (JPush SDK is not served).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 = success, otherwise a JPush error code (60xx). */
    void gotResult(int code, String alias, Set<String> tags);
}
