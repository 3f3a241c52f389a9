// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (JPush SDK is not served).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Base of the app's JPush receiver (declared in the manifest with action
 * cn.jpush.android.intent.RECEIVER_MESSAGE). onReceive turns the push service's intent into the
 * matching callback; the callbacks do nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Unlike JPush, which calls them on its own events, this stub's onReceive never calls
     * onCommandResult, onConnected, onMultiActionClicked, onNotificationSettingsCheck or
     * onNotifyMessageDismiss, and an intent of any other type is dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(JPushInterface.EXTRA_TYPE);
        Object message = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (JPushInterface.TYPE_REGISTER.equals(type)) {
            onRegister(context, (String) message);
        } else if (JPushInterface.TYPE_MESSAGE.equals(type)) {
            onMessage(context, (CustomMessage) message);
        } else if (JPushInterface.TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if (JPushInterface.TYPE_NOTIFICATION_OPENED.equals(type)) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        } else if (JPushInterface.TYPE_ALIAS_RESULT.equals(type)) {
            onAliasOperatorResult(context, (JPushMessage) message);
        } else if (JPushInterface.TYPE_TAG_RESULT.equals(type)) {
            onTagOperatorResult(context, (JPushMessage) message);
        } else if (JPushInterface.TYPE_CHECK_TAG_RESULT.equals(type)) {
            onCheckTagOperatorResult(context, (JPushMessage) message);
        } else if (JPushInterface.TYPE_MOBILE_NUMBER_RESULT.equals(type)) {
            onMobileNumberOperatorResult(context, (JPushMessage) message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
