// Stand-in for JPush's cn.jpush.android.api.CustomMessage (JPush SDK is not served).
package cn.jpush.android.api;

import java.io.Serializable;

/** A custom (pass-through) message; JPush hands it to the app's receiver without showing it. */
public class CustomMessage implements Serializable {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
