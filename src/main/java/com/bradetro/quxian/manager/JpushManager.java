/*
 * Wraps JPush for the push alias and for taps on notifications. setAlias and clear share one
 * static counter, so each alias operation carries a new sequence number. handleIntent turns a
 * notification's extra JSON into a NewsBean, then opens its link, starts one of three activities
 * with the bean as the "data" extra, or does nothing.
 */
package com.bradetro.quxian.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;

/**
 * 极光推送：别名设置与通知点击的处理
 */
public class JpushManager {

    /**
     * Incremented before each use, so the first sequence sent is 1.
     */
    private static int sequence = 0;

    /**
     * 用户登录后以用户的 alias 作为推送别名
     */
    public static void setAlias(String alias) {
        JPushInterface.setAlias(MyApplication.APP, ++sequence, alias);
    }

    /**
     * 退出登录时删除别名
     */
    public static void clear() {
        JPushInterface.deleteAlias(MyApplication.APP, ++sequence);
    }

    /**
     * 通知的附加数据是一条新闻（NewsBean 的 json），按 outType 打开：
     * 1 WebActivity，2 打开链接，3 WebVoteActivity，4 VoteActivity，其他不处理
     */
    public static void handleIntent(Context context, String extra) {
        // Null or empty extras are ignored.
        if (TextUtils.isEmpty(extra)) return;
        NewsBean bean;
        // Malformed JSON is logged and dropped, so it does not throw to the caller.
        try {
            bean = new Gson().fromJson(extra, NewsBean.class);
        } catch (Exception e) {
            LogUtils.w("推送数据解析失败 " + extra);
            return;
        }
        // Gson returns null for input such as the JSON literal null.
        if (bean == null) return;
        Class cls = null;
        switch (bean.getOutType()) {
            case 1:
                cls = WebActivity.class;
                break;
            case 2:
                // Case 2 opens the link itself and needs no activity, so it returns here.
                OpenFileUtils.openUrl(context, bean.getLinkUrl());
                return;
            case 3:
                cls = WebVoteActivity.class;
                break;
            case 4:
                cls = VoteActivity.class;
                break;
        }
        // No class is set for any outType not listed, e.g. 0 or 5, so those notifications are
        // dropped here.
        if (cls == null) return;
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", bean);
        // 从广播接收者的 context 启动时需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
