/*
 * Returns a device id: the system ANDROID_ID when present, otherwise a random id created once and
 * kept in shared preferences so later calls return the same value.
 */
package com.bradetro.quxian.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * 设备唯一标识：ANDROID_ID；取不到时用首次生成并保存的 UUID
     */
    public static String getDeviceIds(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = SPUtils.getSP().getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its dashes removed, giving 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getSP().edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
