// Stand-in for JPush's cn.jpush.android.api.JPushMessage (JPush SDK is not served).
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/** Result of a sequence-based alias / tag / mobile-number operation. */
public class JPushMessage implements Serializable {

    private int sequence;
    private int errorCode;
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private String mobileNumber;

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
