// Stand-in for Huawei HMS's com.huawei.hms.push.RemoteMessage (vendor SDK not served).
package com.huawei.hms.push;

/** A message from the Huawei channel; only its notification part is modelled. */
public class RemoteMessage {

    public static class Notification {

        private final String intentUri;
        private final int notifyId;

        public Notification(String intentUri, int notifyId) {
            this.intentUri = intentUri;
            this.notifyId = notifyId;
        }

        public String getIntentUri() {
            return intentUri;
        }

        public int getNotifyId() {
            return notifyId;
        }
    }
}
