/*
 * Checks the permissions that the wrapped BaseActivity lists and, for any not yet granted, either
 * asks for them again or opens the app's system details page. get wraps the activity and
 * startRequestPermission reads the list from its requestPermissions, so an instance can be built
 * and used for each call.
 */
package com.bradetro.quxian.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bradetro.quxian.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限被拒绝后再次申请：还能弹出申请框的再申请一次，
 * 已选择“不再询问”的转到应用详情设置页让用户手动开启
 */
public class PermissionUtils {

    private final BaseActivity mActivity;

    private PermissionUtils(BaseActivity activity) {
        mActivity = activity;
    }

    public static PermissionUtils get(BaseActivity activity) {
        return new PermissionUtils(activity);
    }

    public void startRequestPermission() {
        String[] permissions = mActivity.requestPermissions();
        // A null or empty list means there is nothing to check.
        if (permissions == null || permissions.length == 0) return;
        List<String> denied = new ArrayList<>();
        boolean canAsk = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // One denied permission that still allows a rationale is enough to ask again for
                // the whole denied set.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    canAsk = true;
                }
            }
        }
        if (denied.isEmpty()) return;
        if (canAsk) {
            // The request code is 1, and the activity's onRequestPermissionsResult receives the
            // outcome.
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]), 1);
        } else {
            // Reached when no denied permission allows a rationale, so the user is sent to the
            // settings page to switch them on by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            mActivity.startActivity(intent);
        }
    }
}
