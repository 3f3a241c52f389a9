// Stand-in for Huawei HMS's com.huawei.hms.aaid.HmsInstanceId (vendor SDK not served).
package com.huawei.hms.aaid;

import android.content.Context;

/** No HMS Core on this device: no token is handed out. */
public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** Null: there is no HMS Core to ask for a token. */
    public String getToken(String appId, String scope) {
        return null;
    }
}
