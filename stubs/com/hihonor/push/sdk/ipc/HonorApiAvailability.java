// Stand-in for Honor push's com.hihonor.push.sdk.ipc.HonorApiAvailability (vendor SDK not served).
package com.hihonor.push.sdk.ipc;

import android.content.Context;

/** 0 = Honor services usable; this device has none. */
public class HonorApiAvailability {

    /** Honor services are not installed. */
    public static final int NOT_INSTALLED = -1;

    public static int isHonorMobileServicesAvailable(Context context) {
        return NOT_INSTALLED;
    }
}
