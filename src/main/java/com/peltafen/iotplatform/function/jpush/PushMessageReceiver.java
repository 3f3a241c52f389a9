/*
 * Handles JPush callbacks for this app, and most of them only write a log line. The four alias,
 * tag, check-tag and mobile-number result callbacks share one pattern: they call
 * AppHelper.getInstance() first, log success when the error code is 0 and failure otherwise, then
 * hand the message to the superclass. Custom messages and registration are sent on as broadcasts.
 * A tapped notification parses its extras JSON into a MessageExtraVO and starts either
 * WebViewActivity for the content URL or LoginActivity. Taps on notification buttons are only
 * logged, by their action extra.
 */
package com.peltafen.iotplatform.function.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import b.s.BaseTools;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.GsonBuilder;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.jpush.vo.MessageExtraVO;
import com.peltafen.iotplatform.function.login.LoginActivity;

import app.util.ToastUtil;
import app.util2.AppHelper;

/**
 * 自定义接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Tag for this receiver's own logs; the operator-result callbacks log under
     * "JIGUANG-TagAliasHelper" instead.
     */
    private static final String TAG = "PushMessageReceiver";


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // 确保单例已创建
        AppHelper.getInstance();
        // The sequence appears in every log line of this callback, so the result can be matched to
        // the call that started it.
        int sequence = jPushMessage.getSequence();
        Log.i("JIGUANG-TagAliasHelper", "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        // Error code 0 counts as success; any other value is logged as failure, and both paths
        // still reach the superclass call.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i("JIGUANG-TagAliasHelper", "action - modify alias Success,sequence:" + sequence);
        } else {
            String logs = "Failed to modify alias, errorCode:" + jPushMessage.getErrorCode();
            Log.e("JIGUANG-TagAliasHelper", logs);
        }
        // The superclass is called last, after the logging, whatever the error code.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // 确保单例已创建
        AppHelper.getInstance();
        Log.i("JIGUANG-TagAliasHelper", "action - onCheckTagOperatorResult, sequence:" + jPushMessage.getSequence() + ",checktag:" + jPushMessage.getCheckTag());
        //查询某个tag与当前用户的绑定状态的回调
        if (0 == jPushMessage.getErrorCode()) {
            Log.i("JIGUANG-TagAliasHelper", "modify tag " + jPushMessage.getCheckTag() + " bind state success,state:" + jPushMessage.getTagCheckStateResult());
        } else {
            String logs = "Failed to modify tags, errorCode:" + jPushMessage.getErrorCode();
            Log.e("JIGUANG-TagAliasHelper", logs);
        }
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Command results are only logged.
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // The custom message payload is broadcast again under the "msg" extra; setPackage limits
        // delivery to receivers inside this app's own package.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", customMessage.message);
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // 确保单例已创建
        AppHelper.getInstance();
        //手机号码的设置、删除、查询回调
        int sequence = jPushMessage.getSequence();
        Log.i("JIGUANG-TagAliasHelper", "action - onMobileNumberOperatorResult, sequence:" + sequence + ",mobileNumber:" + jPushMessage.getMobileNumber());
        if (0 == jPushMessage.getErrorCode()) {
            Log.i("JIGUANG-TagAliasHelper", "action - set mobile number Success,sequence:" + sequence);
        } else {
            String logs = "Failed to set mobile number, errorCode:" + jPushMessage.getErrorCode();
            Log.e("JIGUANG-TagAliasHelper", logs);
        }
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");

        // Both extras come from the click intent, but only the action extra chooses the branch
        // below.
        String notificationExtras = intent.getExtras().getString("notificationExtras");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        Log.d(TAG, "notificationExtras=" + notificationExtras);
        Log.d(TAG, "nActionExtra=" + nActionExtra);

        //开发者根据不同 Action 携带的 extra 字段来分别处理不同的点击逻辑
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known values and any other non-null value each produce only a log line;
        // nothing else happens for any button.
        if (nActionExtra.equals("my_extra1")) {
            //在此可以做些统计，或者做些其他工作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            //在此可以做些统计，或者做些其他工作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            //在此可以做些统计，或者做些其他工作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            //在此可以做些统计，或者做些其他工作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass runs first, then the check result and its source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Arrival is only logged; no screen or broadcast is triggered.
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Dismissal is only logged.
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // notificationExtras字段解析
        String notificationExtras = message.notificationExtras;
        Log.e(TAG, "[notificationExtras===] " + notificationExtras);
        // Holds either a default-constructed MessageExtraVO, when the extras string is empty, or
        // the Gson result, so the URL check below always has an object to read.
        MessageExtraVO extraVO;
        if (BaseTools.isEmpty(notificationExtras)) {
            extraVO = new MessageExtraVO();
        } else {
            // This parse sits before the try block, so a Gson exception here leaves the callback
            // before the catch below.
            extraVO = new GsonBuilder().create().fromJson(notificationExtras, MessageExtraVO.class);
        }
        try {
            Log.e(TAG, "[extraVO.getContentUrl()===] " + extraVO.getContentUrl());
            // 处理点击逻辑
            Intent notificationIntent;
            // An empty content URL opens LoginActivity, and a non-empty one opens WebViewActivity
            // built for that URL.
            if (BaseTools.isEmpty(extraVO.getContentUrl())) {
                int defaultValue = LoginActivity.defaultValue;
                notificationIntent = new Intent(context, LoginActivity.class);
            } else {
                notificationIntent = WebViewActivity.newIntent(context, extraVO.getContentUrl());
            }
            // The notification title and body are copied under JPush's own key names, so either
            // target screen can read them from its intent.
            Bundle extras = new Bundle();
            extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            extras.putString("cn.jpush.android.ALERT", message.notificationContent);
            notificationIntent.putExtras(extras);
            // NEW_TASK is needed because a receiver context is not an activity. CLEAR_TOP removes
            // activities above an existing instance of the target. TASK_ON_HOME puts the task
            // above the home screen, so pressing back returns there.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Any Throwable from building or starting the intent is caught and dropped, so a
            // failed launch ends the callback with no log line.
            context.startActivity(notificationIntent);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // This broadcast carries no extras; the registration ID shows up only in the log line
        // above.
        Intent msgIntent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // 确保单例已创建
        AppHelper.getInstance();
        int sequence = jPushMessage.getSequence();
        Log.i("JIGUANG-TagAliasHelper", "action - onTagOperatorResult, sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        Log.i("JIGUANG-TagAliasHelper", "tags size:" + jPushMessage.getTags().size());
        if (0 == jPushMessage.getErrorCode()) {
            Log.i("JIGUANG-TagAliasHelper", "action - modify tag Success,sequence:" + sequence);
            // Only success shows a toast; failures are only logged.
            ToastUtil.show("modify success");
        } else {
            String logs = "Failed to modify tags";
            if (jPushMessage.getErrorCode() == 6018) {
                //tag数量超过限制,需要先清除一部分再add
                logs = logs + ", tags is exceed limit need to clean";
            }
            // The error code is always added last. For example, code 6018 gives "Failed to modify
            // tags, tags is exceed limit need to clean, errorCode:6018", while any other code
            // gives just "Failed to modify tags, errorCode:" plus the code.
            logs = logs + ", errorCode:" + jPushMessage.getErrorCode();
            Log.e("JIGUANG-TagAliasHelper", logs);
        }
        // The superclass runs after logging on both paths.
        super.onTagOperatorResult(context, jPushMessage);
    }
}
