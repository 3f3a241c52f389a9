// Stand-in for Vivo push's com.vivo.push.PushClient (vendor SDK not served).
package com.vivo.push;

import android.content.Context;

/** This device has no Vivo push service: not supported, no regId, turning push on fails. */
public class PushClient {

    /** The state reported when the system does not support Vivo push. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
