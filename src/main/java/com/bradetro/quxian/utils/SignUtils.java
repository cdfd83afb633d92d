/*
 * Signs strings through SignUtil, shifts a time by the offset held in MyApplication.serverInfo,
 * and stores server time, token and version under fixed keys in the preferences from
 * SPUtils.getSP(). Each clear method writes the same value its load method returns when nothing is
 * stored, so a cleared entry and a never-saved one read alike.
 */
package com.bradetro.quxian.utils;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.utils.sign.SignUtil;

public class SignUtils {

    //签名算法
    public static String sign(String string) {
        return SignUtil.sign(string);
    }

    //服务器时间 long
    public static long generateServerTime(long time) {
        // Adds the offset from getAppTime() at call time; for example, time 1000 with offset 50
        // gives 1050.
        return time + MyApplication.serverInfo.getAppTime();
    }

    //服务器时间 String
    public static String generateServerTimeStr(long time) {
        return "" + generateServerTime(time);
    }

    //从本地读取保存的服务器时间
    public static long loadTime() {
        // Integer.MAX_VALUE widens to long here, and clearTime writes the same value, which marks
        // "no saved time".
        return SPUtils.getSP().getLong("server_time", Integer.MAX_VALUE);
    }

    //存储服务器时间
    public static void saveServerTime(long time) {
        SPUtils.getSP().edit().putLong("server_time", time).apply();
    }

    //清除保存的服务器时间
    public static void clearTime() {
        SPUtils.getSP().edit().putLong("server_time", Integer.MAX_VALUE).apply();
    }

    //保存token
    public static void saveToken(String token) {
        SPUtils.getSP().edit().putString("server_token", token).apply();
    }

    public static void clearToken() {
        SPUtils.getSP().edit().putString("server_token", "").apply();
    }

    public static String loadToken() {
        return SPUtils.getSP().getString("server_token", "");
    }

    public static void saveVersion(String json) {
        SPUtils.getSP().edit().putString("server_version", json).apply();
    }

    public static String loadVersion() {
        return SPUtils.getSP().getString("server_version", "");
    }

    public static void clearVersion() {
        SPUtils.getSP().edit().putString("server_version", "").apply();
    }
}
