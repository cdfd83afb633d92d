// Stand-in for the JPush SDK's JPushInterface (push service entry point); written from the app's calls only.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Keeps the debug flag, the application context and the alias it is given. Alias operations are
 * answered at once with a success result, broadcast to the app's JPushMessageReceiver.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    // 结果广播：与清单中 JReciver 的 intent-filter 对应
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_OPERATOR_RESULT";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d(TAG, "init " + appContext.getPackageName());
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        sendAliasResult(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendAliasResult(context, sequence);
    }

    // 别名操作结果（errorCode 0 表示成功）
    private static void sendAliasResult(Context context, int sequence) {
        Context c = context != null ? context : appContext;
        if (c == null) {
            return;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(c.getPackageName());
        intent.addCategory(c.getPackageName());
        intent.putExtra("cn.jpush.android.ACTION", ACTION_ALIAS_RESULT);
        intent.putExtra("cn.jpush.android.SEQUENCE", sequence);
        intent.putExtra("cn.jpush.android.ALIAS", alias);
        intent.putExtra("cn.jpush.android.ERROR_CODE", 0);
        c.sendBroadcast(intent);
    }
}
