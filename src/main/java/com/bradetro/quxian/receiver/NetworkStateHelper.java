/*
 * Singleton enum holding one NetReceiver and the listener list it reads. init must run first:
 * before it, mContext is null, so register only adds the listener and no broadcast is registered.
 * The isRegistered flag keeps the receiver from being registered or unregistered twice.
 */
package com.bradetro.quxian.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监听的管理：注册一个 NetReceiver 监听网络变化，把变化转给所有注册的监听者
 */
public enum NetworkStateHelper {
    INSTANCE;

    // 与 NetReceiver 共用的监听者列表
    private final List<NetReceiver.IOnNetworkStateChangedListener> mListeners = new ArrayList<>();
    private Context mContext;
    private NetReceiver mReceiver;
    private boolean isRegistered;

    public void init(Context context) {
        // Uses the application context, so the registration does not hold on to an activity.
        mContext = context.getApplicationContext();
        // The receiver is given the list itself, so later register and unregister calls reach it
        // without creating a new receiver.
        mReceiver = new NetReceiver(mListeners);
        registerReceiver();
    }

    /**
     * 添加监听者；广播已被 unregisterReceiver 注销时重新注册
     */
    public void register(NetReceiver.IOnNetworkStateChangedListener listener) {
        // 列表与 NetReceiver 共用，重复的不再添加
        if (!mListeners.contains(listener)) mListeners.add(listener);
        registerReceiver();
    }

    /**
     * 移除监听者（注册它的页面已销毁）
     */
    public void unregister(NetReceiver.IOnNetworkStateChangedListener listener) {
        // Removing the last listener leaves the broadcast registered. Removing a null or unknown
        // listener does nothing.
        mListeners.remove(listener);
    }

    /**
     * 注销网络广播（监听者保留）
     */
    public void unregisterReceiver() {
        if (isRegistered && mContext != null) {
            mContext.unregisterReceiver(mReceiver);
            isRegistered = false;
        }
    }

    private void registerReceiver() {
        // Skips the call while mContext is null, i.e. before init.
        if (!isRegistered && mContext != null) {
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isRegistered = true;
        }
    }
}
