// Stand-in for the ijkplayer wrapper's PlayerView (video player controller); written from the app's calls only.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

/**
 * A plain player stand-in: keeps the settings and the source it is given and the play state;
 * decodes nothing. Setters return this for chaining.
 */
public class PlayerView {

    private final Activity activity;
    private String title;
    private int scaleType;
    private boolean menuHidden;
    private boolean touchForbidden;
    private boolean fullscreenHidden;
    private boolean bottomBarHidden;
    private OnShowThumbnailListener thumbnailListener;
    private ImageView thumbnail;
    private String playSource;
    private boolean playing;

    public PlayerView(Activity activity) {
        this.activity = activity;
    }

    public PlayerView setTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PlayerView hideMenu(boolean isHide) {
        menuHidden = isHide;
        return this;
    }

    public PlayerView forbidTouch(boolean isForbid) {
        touchForbidden = isForbid;
        return this;
    }

    public PlayerView hideFullscreen(boolean isHide) {
        fullscreenHidden = isHide;
        return this;
    }

    public PlayerView hideBottonBar(boolean isHide) {
        bottomBarHidden = isHide;
        return this;
    }

    // 立即让调用方往封面图里加载图片
    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        thumbnailListener = listener;
        if (thumbnail == null) {
            // The cover ImageView is created here and never added to any layout, so an image
            // loaded into it is never shown; the library passes the cover view that sits inside
            // its player layout.
            thumbnail = new ImageView(activity);
        }
        listener.onShowThumbnail(thumbnail);
        return this;
    }

    public PlayerView setPlaySource(String url) {
        playSource = url;
        return this;
    }

    public PlayerView startPlay() {
        playing = playSource != null;
        return this;
    }

    public PlayerView pausePlay() {
        playing = false;
        return this;
    }

    public void onDestroy() {
        playing = false;
        thumbnailListener = null;
        thumbnail = null;
    }
}
