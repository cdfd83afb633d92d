/*
 * Measures and empties the app's internal and external cache folders. Both helpers walk the tree
 * recursively, and a null or missing folder counts as zero bytes or is skipped, so the call still
 * works when external storage is absent.
 */
package com.bradetro.quxian.utils;

import com.bradetro.quxian.MyApplication;

import java.io.File;

/**
 * 应用缓存（内部 cache 目录与外部 cache 目录，图片缓存也在其中）的大小与清除
 */
public class CacheUtils {

    public static String getCacheSize() {
        long size = getFolderSize(MyApplication.APP.getCacheDir())
                + getFolderSize(MyApplication.APP.getExternalCacheDir());
        return FileUtils.getFormatSize(size);
    }

    public static void clearCache() {
        deleteChildren(MyApplication.APP.getCacheDir());
        deleteChildren(MyApplication.APP.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Sizes add up recursively; a folder that cannot be listed adds nothing.
                size += getFolderSize(f);
            }
        }
        return size;
    }

    // 删除目录下的内容，目录本身保留
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children are emptied first because a folder is deleted only once it is empty.
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            // The delete result is not checked, so an entry that cannot be removed stays and the
            // loop goes on.
            f.delete();
        }
    }
}
