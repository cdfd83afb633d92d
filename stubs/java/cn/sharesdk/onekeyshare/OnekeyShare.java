// Stand-in for ShareSDK's OnekeyShare (one-tap share panel); written from the app's calls only.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Collects the share content; show() lists the platforms, and the one picked shares it and
 * reports to the callback.
 */
public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;
    private boolean ssoDisabled;

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        // Only Wechat and QQ are offered, as a plain AlertDialog list; the library's OnekeyShare
        // shows its own share panel with the platforms configured for the app.
        final String[] names = {Wechat.NAME, QQ.NAME};
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform platform = ShareSDK.getPlatform(names[which]);
                        platform.SSOSetting(ssoDisabled);
                        platform.setPlatformActionListener(callback);
                        platform.share(params);
                    }
                })
                .show();
    }
}
