package com.bradetro.quxian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.bradetro.quxian.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中的应用（ACTION_VIEW）打开文件或链接
 */
public class OpenFileUtils {

    private static final String[][] MIME_TABLE = {
            {".mp3", "audio/*"}, {".wav", "audio/*"}, {".wma", "audio/*"}, {".amr", "audio/*"},
            {".aac", "audio/*"}, {".m4a", "audio/*"}, {".ogg", "audio/*"}, {".flac", "audio/*"},
            {".mid", "audio/*"},
            {".mp4", "video/*"}, {".3gp", "video/*"}, {".avi", "video/*"}, {".mkv", "video/*"},
            {".mov", "video/*"}, {".wmv", "video/*"}, {".flv", "video/*"}, {".rmvb", "video/*"},
            {".rm", "video/*"}, {".mpg", "video/*"}, {".mpeg", "video/*"}, {".m4v", "video/*"},
            {".jpg", "image/*"}, {".jpeg", "image/*"}, {".png", "image/*"}, {".gif", "image/*"},
            {".bmp", "image/*"}, {".webp", "image/*"},
            {".txt", "text/plain"}, {".log", "text/plain"},
            {".htm", "text/html"}, {".html", "text/html"},
            {".pdf", "application/pdf"},
            {".apk", "application/vnd.android.package-archive"},
            {".doc", "application/msword"}, {".docx", "application/msword"},
            {".xls", "application/vnd.ms-excel"}, {".xlsx", "application/vnd.ms-excel"},
            {".ppt", "application/vnd.ms-powerpoint"}, {".pptx", "application/vnd.ms-powerpoint"},
    };

    /**
     * 按扩展名得到 MIME 类型，未知类型为 "*\/*"
     */
    public static String getFileType(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        int dot = name.lastIndexOf('.');
        if (dot < 0) return "*/*";
        String end = name.substring(dot);
        for (String[] type : MIME_TABLE) {
            if (type[0].equals(end)) {
                return type[1];
            }
        }
        return "*/*";
    }

    /**
     * 打开本地文件。7.0 以上通过 FileProvider（authority 为 包名.fileprovider）给出 content:// 地址
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getFileType(file));
        start(context, intent);
    }

    /**
     * 打开外部链接
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.trim().isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyApplication.show("没有可以打开的应用");
        }
    }
}
