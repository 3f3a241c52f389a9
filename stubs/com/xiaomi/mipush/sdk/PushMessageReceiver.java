// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.PushMessageReceiver (vendor SDK not served).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;

/** Base of the receiver an app declares for the Xiaomi channel. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
}
