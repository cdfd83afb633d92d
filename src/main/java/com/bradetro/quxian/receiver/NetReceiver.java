/*
 * Turns connectivity broadcasts into callbacks on a list of IOnNetworkStateChangedListener
 * objects. onReceive reads the NetworkInfo extra, and getNetState sorts it into wifi, mobile or
 * none. Every listener then gets the matching callback in list order. The list is managed through
 * addListener, removeListener and removeAllListener, and it may also be supplied by the caller.
 */
package com.bradetro.quxian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态监听广播类
 */
public class NetReceiver extends BroadcastReceiver {

    /**
     * May be the very list passed to the constructor, so changes its owner makes are seen here,
     * and the other way round.
     */
    private List<IOnNetworkStateChangedListener> mListeners;

    /**
     * Source-only marker on getNetState's result; it declares no values and adds no check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NetState {

    }

    private static final int WIFI = 0;
    private static final int MOBILE = 1;
    private static final int NONE = 2;

    public NetReceiver() {
        mListeners = new ArrayList<>();
    }

    public NetReceiver(List<IOnNetworkStateChangedListener> listeners) {
        if (listeners == null) {
            mListeners = new ArrayList<>();
        } else {
            mListeners = listeners;
        }
    }

    public void addListener(IOnNetworkStateChangedListener listener) {
        // contains uses equals, so a listener equal to one already present is not added twice.
        if (mListeners.contains(listener)) return;
        mListeners.add(listener);
    }

    public void removeListener(IOnNetworkStateChangedListener listener) {
        if (!mListeners.contains(listener)) return;
        mListeners.remove(listener);
    }

    public void removeAllListener() {
        if (mListeners != null) mListeners.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listeners, the network extra is not even read.
        if (mListeners == null || mListeners.size() <= 0) return;
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        switch (getNetState(networkInfo)) {
            case WIFI:
                for (IOnNetworkStateChangedListener listener : mListeners) {
                    listener.onChangeToWifi();
                }
                break;
            case MOBILE:
                for (IOnNetworkStateChangedListener listener : mListeners) {
                    listener.onChangeToMobile();
                }
                break;
            case NONE:
                for (IOnNetworkStateChangedListener listener : mListeners) {
                    listener.onDisconnected();
                }
                break;
        }
    }

    @NetState
    private int getNetState(NetworkInfo networkInfo) {
        // Only a CONNECTED state of type wifi or mobile counts; for example, a connected network
        // of another type and a disconnected wifi both give NONE.
        if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE;
            }
        }
        return NONE;
    }

    public interface IOnNetworkStateChangedListener {
        void onChangeToWifi();

        void onChangeToMobile();

        void onDisconnected();
    }
}
