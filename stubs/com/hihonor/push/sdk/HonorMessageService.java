// Stand-in for Honor push's com.hihonor.push.sdk.HonorMessageService (vendor SDK not served).
package com.hihonor.push.sdk;

import android.app.Service;

/** Base of the service an app declares for the Honor channel. */
public abstract class HonorMessageService extends Service {
}
