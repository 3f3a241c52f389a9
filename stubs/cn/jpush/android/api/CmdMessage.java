// Stand-in for JPush's cn.jpush.android.api.CmdMessage (JPush SDK is not served).
package cn.jpush.android.api;

import java.io.Serializable;

/** Result of an internal JPush command: its id, error code and message. */
public class CmdMessage implements Serializable {

    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
