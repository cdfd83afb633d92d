/*
 * Plays a fixed stream in an ijkplayer PlayerView. The view shows a thumbnail and has its menu,
 * fullscreen button and bottom bar hidden. initData builds and starts the player, onPause pauses
 * it and onDestroy releases it. Because of that order, player must already be set when either of
 * those lifecycle calls runs.
 */
package com.bradetro.quxian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradetro.quxian.R;
import com.bumptech.glide.Glide;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;

public class IjkPlayActivity extends BaseActivity {

    private PlayerView player;
    private View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ijk_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each setter returns the PlayerView, so the chain ends with startPlay, which begins
        // playback straight away.
        player = new PlayerView(this)
                .setTitle("直播")
                .setScaleType(0)
                .hideMenu(true)
                .forbidTouch(false)
                .hideFullscreen(true)
                .hideBottonBar(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        Glide.with(IjkPlayActivity.this)
                                .load("http://pic2.nipic.com/20090413/406638_125424003_2.jpg")
                                .into(ivThumbnail);
                    }
                })
                .setPlaySource("http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8")
                .startPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is only paused here; the player is released in onDestroy.
        player.pausePlay();
    }
}
