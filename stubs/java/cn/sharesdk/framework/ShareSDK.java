// Stand-in for ShareSDK's ShareSDK entry class (platform lookup); written from the app's calls only.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static Activity activity;

    /**
     * One Platform per name (Wechat.NAME, QQ.NAME); null for other names.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                p = new QQ();
            } else {
                return null;
            }
            platforms.put(name, p);
        }
        return p;
    }

    // 授权界面所在的 Activity
    public static void setActivity(Activity a) {
        activity = a;
    }
}
