/*
 * Keeps two private SharedPreferences files in static fields, and initSP opens both of them
 * together.
 */
package com.bradetro.quxian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradetro.quxian.MyApplication;

/**
 * 两份 SharedPreferences：getSP 存用户与设置，getCacheSp 存缓存数据（草稿、天气、启动图等）
 */
public class SPUtils {

    private static SharedPreferences sp;
    private static SharedPreferences cacheSp;

    public static void initSP(Context context) {
        sp = context.getSharedPreferences("quxian_sp", Context.MODE_PRIVATE);
        cacheSp = context.getSharedPreferences("quxian_cache", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSP() {
        // If initSP has not run yet, this opens the files from the application context; one call
        // fills both fields.
        if (sp == null) initSP(MyApplication.APP);
        return sp;
    }

    public static SharedPreferences getCacheSp() {
        if (cacheSp == null) initSP(MyApplication.APP);
        return cacheSp;
    }
}
