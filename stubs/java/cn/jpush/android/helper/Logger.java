// Stand-in for the JPush SDK's internal Logger helper; written from the app's calls only.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
