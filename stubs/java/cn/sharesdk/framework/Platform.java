// Stand-in for ShareSDK's Platform (one share/sign-in platform); written from the app's calls only.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;

/**
 * Sign-in is not rebuilt: showUser signs in a stable local user for this platform and this app
 * (its id derived from the platform name and the app package), share completes at once.
 * Listener callbacks arrive on the main thread.
 */
public abstract class Platform {

    // 回调里的 action
    static final int ACTION_USER_INFO = 8;
    static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private boolean authValid;

    public abstract String getName();

    // 客户端应用的包名
    protected abstract String getClientPackage();

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Signs in (if needed) and reports the user through onComplete.
     */
    public void showUser(String account) {
        Context context = MobSDK.getContext();
        String pkg = context == null ? "" : context.getPackageName();
        String seed = getName() + ":" + pkg + (account == null ? "" : ":" + account);
        String id = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        db.userId = id;
        db.userName = getName() + "_" + id.substring(0, 6);
        db.userIcon = "";
        db.userGender = "";
        authValid = true;

        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.userId);
        res.put("nickname", db.userName);
        res.put("icon", db.userIcon);
        res.put("gender", db.userGender);
        complete(ACTION_USER_INFO, res);
    }

    /**
     * Shares the given content; reports onComplete.
     */
    public void share(HashMap<String, Object> params) {
        complete(ACTION_SHARE, new HashMap<>(params));
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }
}
