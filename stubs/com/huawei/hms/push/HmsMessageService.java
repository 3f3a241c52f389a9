// Stand-in for Huawei HMS's com.huawei.hms.push.HmsMessageService (vendor SDK not served).
package com.huawei.hms.push;

import android.app.Service;

/** Base of the service an app declares for the Huawei channel. */
public abstract class HmsMessageService extends Service {
}
