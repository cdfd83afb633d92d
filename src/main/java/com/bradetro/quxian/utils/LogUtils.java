package com.bradetro.quxian.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "quxian";

    public static void w(String msg) {
        // Log 不接受 null
        Log.w(TAG, String.valueOf(msg));
    }
}
