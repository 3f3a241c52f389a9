// Stand-in for Honor push's com.hihonor.push.sdk.HonorPushClient (vendor SDK not served).
package com.hihonor.push.sdk;

import android.content.Context;

import com.hihonor.push.sdk.ipc.HonorApiAvailability;

/** Without Honor services on the device, a token request fails with the availability code. */
public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isAutoInit) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(HonorApiAvailability.NOT_INSTALLED, "not initialized");
            return;
        }
        int code = HonorApiAvailability.isHonorMobileServicesAvailable(context);
        callback.onFailure(code, "Honor services not available");
    }
}
