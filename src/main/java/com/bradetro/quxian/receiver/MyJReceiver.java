/*
 * Handles JPush broadcasts by comparing the intent action with four JPush action strings and
 * logging each case. For a received notification, it reads the title, alert text and extras from
 * the bundle and logs them. For an opened notification, it parses the extras as JSON. Any other
 * action is logged as unhandled. The NotificationManager is looked up on the first broadcast and
 * kept in a field.
 */
package com.bradetro.quxian.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyJReceiver extends BroadcastReceiver {
    private static final String TAG = "6666";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched lazily on the first broadcast and reused by this instance afterwards.
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "onReceive - " + intent.getAction() + ", extras: "
                + bundle.toString());
        // Actions are matched as plain strings; the first equal branch wins, and anything else
        // falls to the final log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED"
                .equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED"
                .equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED"
                .equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    private void unreadMessage(String title, String id) {
    }

    // 接收到推送下来的通知
    private void receivingNotification(Context context, Bundle bundle) {
        // These keys are the JPush bundle extras for title, alert text and extras JSON; a missing
        // key gives null, which is logged as the text null.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);
    }

    // 用户点击打开了通知
    private void openNotification(Context context, Bundle bundle) {
        String extrasJson = bundle.getString("cn.jpush.android.EXTRA");
        // Parsing failures, such as extras that are not a JSON object, are caught and only logged
        // as a warning, so the broadcast still completes.
        try {
            JSONObject extrasJo = new JSONObject(extrasJson);
            extrasJo.optString("myKey");
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }
}
