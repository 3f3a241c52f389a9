// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushMessage (vendor SDK not served).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A message that came through the Xiaomi channel. */
public class MiPushMessage implements Serializable {

    private String content;
    private String messageId;
    private int notifyId;

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId='" + messageId + "', notifyId=" + notifyId + ", content='" + content + "'}";
    }
}
