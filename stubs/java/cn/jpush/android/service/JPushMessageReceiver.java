// Stand-in for the JPush SDK's JPushMessageReceiver (callback-style push receiver); written from the app's calls only.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns a push broadcast into one of the callbacks below.
 * The event is the intent's action, or, for "cn.jpush.android.intent.RECEIVE_MESSAGE" (the action
 * the manifest registers), the action carried in the extra "cn.jpush.android.ACTION":
 * <ul>
 * <li>cn.jpush.android.intent.NOTIFICATION_RECEIVED -> onNotifyMessageArrived</li>
 * <li>cn.jpush.android.intent.NOTIFICATION_OPENED -> onNotifyMessageOpened</li>
 * <li>cn.jpush.android.intent.MESSAGE_RECEIVED -> onMessage</li>
 * <li>cn.jpush.android.intent.ALIAS_OPERATOR_RESULT -> onAliasOperatorResult</li>
 * <li>cn.jpush.android.intent.TAG_OPERATOR_RESULT -> onTagOperatorResult</li>
 * </ul>
 * Notification extras: cn.jpush.android.MSG_ID, cn.jpush.android.NOTIFICATION_CONTENT_TITLE,
 * cn.jpush.android.ALERT, cn.jpush.android.EXTRA. Custom message extras: cn.jpush.android.MSG_ID,
 * cn.jpush.android.TITLE, cn.jpush.android.MESSAGE, cn.jpush.android.CONTENT_TYPE,
 * cn.jpush.android.EXTRA. Operation results: cn.jpush.android.SEQUENCE (int), cn.jpush.android.ALIAS,
 * cn.jpush.android.TAGS (String[]), cn.jpush.android.ERROR_CODE (int).
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushMessageReceiver";

    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_OPERATOR_RESULT";
    private static final String ACTION_TAG_RESULT = "cn.jpush.android.intent.TAG_OPERATOR_RESULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            action = intent.getStringExtra("cn.jpush.android.ACTION");
        }
        if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, toNotification(intent));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, toNotification(intent));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
            message.title = intent.getStringExtra("cn.jpush.android.TITLE");
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.contentType = intent.getStringExtra("cn.jpush.android.CONTENT_TYPE");
            message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            onMessage(context, message);
        } else if (ACTION_ALIAS_RESULT.equals(action)) {
            onAliasOperatorResult(context, toResult(intent));
        } else if (ACTION_TAG_RESULT.equals(action)) {
            onTagOperatorResult(context, toResult(intent));
        } else {
            Log.d(TAG, "unhandled action " + action);
        }
    }

    private static NotificationMessage toNotification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra("cn.jpush.android.MSG_ID");
        message.notificationTitle = intent.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        return message;
    }

    private static JPushMessage toResult(Intent intent) {
        String[] tags = intent.getStringArrayExtra("cn.jpush.android.TAGS");
        Set<String> tagSet = tags == null ? null : new HashSet<>(Arrays.asList(tags));
        return new JPushMessage(intent.getIntExtra("cn.jpush.android.SEQUENCE", 0),
                intent.getStringExtra("cn.jpush.android.ALIAS"), tagSet,
                intent.getIntExtra("cn.jpush.android.ERROR_CODE", 0));
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onTagOperatorResult " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.d(TAG, "onAliasOperatorResult " + jPushMessage);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG, "onMessage " + customMessage);
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageArrived " + notificationMessage);
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "onNotifyMessageOpened " + notificationMessage);
    }
}
