// Stand-in for the MobSDK entry point (initialises the ShareSDK stand-in); written from the app's calls only.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    // ShareSDK 的平台取应用包名等用
    public static Context getContext() {
        return context;
    }
}
