// Stand-in for JPush's cn.jpush.android.api.JPushMessage (JPush SDK is not served).
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/** Result of a sequence-based alias / tag / mobile-number operation. */
public class JPushMessage implements Serializable {

    int sequence;
    int errorCode;
    String alias;
    Set<String> tags;
    String checkTag;
    boolean tagCheckStateResult;
    String mobileNumber;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
