package com.bradetro.quxian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Arrays;

public class InfoUtils {

    /**
     * 当前应用的版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较两个版本名，按点分开的各段数字比较（1.9 早于 1.10），非数字的段按字符串比较。
     * 返回负数表示 a 比 b 旧，0 表示相同，正数表示 a 比 b 新
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0", q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareToIgnoreCase(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * 下载的安装包是否为本应用、且与已安装的本应用签名相同；不是时不应打开安装
     */
    public static boolean isSignedLikeApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && context.getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
