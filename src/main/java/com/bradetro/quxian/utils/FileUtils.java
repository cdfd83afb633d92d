package com.bradetro.quxian.utils;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    //应用在外部存储上的根目录
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "quxian";
    //下载目录
    public static final String DOWNLOAD = ROOT + File.separator + "download";
    //安装包目录与安装包
    public static final String APP = ROOT + File.separator + "app";
    public static final String APK = APP + File.separator + "app.apk";

    /**
     * 文档类型：0 word，1 excel，2 ppt，3 pdf，其他 -1
     */
    public static int getFileType(String path) {
        if (path == null) return -1;
        String name = path.toLowerCase(Locale.US);
        if (name.endsWith(".doc") || name.endsWith(".docx")) return 0;
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) return 1;
        if (name.endsWith(".ppt") || name.endsWith(".pptx")) return 2;
        if (name.endsWith(".pdf")) return 3;
        return -1;
    }

    /**
     * 字节数格式化为 B、KB、MB、GB
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
