/*
 * Returns the screen size of an activity in pixels and converts dp and sp to pixels using the
 * application's display metrics.
 */
package com.bradetro.quxian.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bradetro.quxian.MyApplication;

public class UIUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dp2px(float dp) {
        float density = MyApplication.APP.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity also includes the user's font size setting.
        float scaledDensity = MyApplication.APP.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
