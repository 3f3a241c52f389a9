// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (JPush SDK is not served).
package cn.jpush.android.api;

import java.io.Serializable;

/** A notification JPush showed; notificationExtras is the JSON text of its extras. */
public class NotificationMessage implements Serializable {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
