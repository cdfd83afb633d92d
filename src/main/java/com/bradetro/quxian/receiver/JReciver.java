/*
 * Receives JPush callbacks through JPushMessageReceiver. The tag, alias, custom message and
 * arrival callbacks pass straight to the superclass. Opening a notification sends its extras
 * either to JpushManager in place or to a fresh launch of the welcome screen.
 */
package com.bradetro.quxian.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.activity.WelcomeActivity;
import com.bradetro.quxian.manager.JpushManager;

public class JReciver extends JPushMessageReceiver
{

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage)
    {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage)
    {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage)
    {
        super.onMessage(context, customMessage);

        String type=customMessage.contentType;

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage)
    {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage)
    {
        super.onNotifyMessageOpened(context, notificationMessage);

        String extra=notificationMessage.notificationExtras;

        // A positive count of resumed activities means the app is in the foreground, so the extras
        // are handled directly; otherwise WelcomeActivity is started with them under the key data.
        if (MyApplication.resumActivityCount > 0){
            JpushManager.handleIntent(context,extra); // 当前应用正在前台 extra
        }else {
            Intent i = new Intent(context, WelcomeActivity.class);  //自定义打开的界面
            i.putExtra("data",extra);
            // The receiver context is not an activity, so NEW_TASK is needed to start one;
            // CLEAR_TOP drops activities above an existing welcome screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }

    }
}
