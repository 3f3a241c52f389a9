// Stand-in for Huawei HMS's com.huawei.hms.api.HuaweiApiAvailability (vendor SDK not served).
package com.huawei.hms.api;

import android.content.Context;

/** Answers whether HMS Core is usable: 0 = available; this device has none. */
public class HuaweiApiAvailability {

    /** HMS Core is not installed. */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
