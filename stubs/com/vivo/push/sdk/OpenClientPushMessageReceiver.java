// Stand-in for Vivo push's com.vivo.push.sdk.OpenClientPushMessageReceiver (vendor SDK not served).
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;

/** Base of the receiver an app declares for the Vivo channel. */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
}
