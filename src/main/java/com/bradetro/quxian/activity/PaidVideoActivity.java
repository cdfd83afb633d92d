/*
 * A subclass calls initPlayer from initData to find the views and set listeners, then calls
 * showMedia for each video it displays. showMedia resets the player to the snapshot and calls
 * checkState. checkState posts a request and stores the returned MediaState, which play reads to
 * decide whether a paid video may start. mMediaState is shared by checkState and play, and
 * onRestart re-reads it after the user comes back, for example from buying. Lifecycle methods test
 * mVideo because the views stay null until initPlayer runs.
 */
package com.bradetro.quxian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.MediaState;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import okhttp3.Call;

/**
 * A video in mData (VideoDetailActivity, LessonDetailActivity): the player under its snapshot and play button,
 * title, description and price. A paid video plays only once the file state says it was bought (scan state 1);
 * until then the buy button opens OrderGenerateActivity.
 */
public abstract class PaidVideoActivity extends BaseActivity<MediaBean> implements View.OnClickListener {

    /**
     * These views are null until initPlayer runs. onRestart, onPause and onDestroy test mVideo for
     * that reason.
     */
    VideoView mVideo;
    ImageView mImg;
    ImageView mPlay;
    TextView mTextTitle;
    TextView mDes;
    TextView mPrice;
    TextView mBuy;

    /**
     * A null value means the state is not loaded yet. play treats that as not bought.
     */
    private MediaState mMediaState;

    /**
     * 找到播放相关的控件并设置标题
     */
    protected void initPlayer(String title) {
        initTop(title);
        mVideo = findViewById(R.id.video);
        mImg = findViewById(R.id.img);
        mPlay = findViewById(R.id.play);
        mTextTitle = findViewById(R.id.text_title);
        mDes = findViewById(R.id.des);
        mPrice = findViewById(R.id.price);
        mBuy = findViewById(R.id.buy);
        // The MediaController gives the VideoView its play, pause and seek controls.
        mVideo.setMediaController(new MediaController(mActivity));
        mPlay.setOnClickListener(this);
        mBuy.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从购买等页面返回后重新读取状态
        if (mVideo != null) {
            checkState();
        }
    }

    /**
     * 显示当前视频，停止之前的播放
     */
    protected void showMedia(String des, String price) {
        // Stopping and hiding the video returns the screen to the snapshot and play button, so a
        // video switched in from a list never keeps playing the previous file.
        mVideo.stopPlayback();
        mVideo.setVisibility(View.INVISIBLE);
        mImg.setVisibility(View.VISIBLE);
        mPlay.setVisibility(View.VISIBLE);
        // Clearing the state before checkState stops the previous video's bought state from
        // unlocking this one. Until the new answer arrives, play refuses a paid video.
        mMediaState = null;
        Glide.with(mActivity).load(mData.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mImg);
        mTextTitle.setText(mData.getTitle());
        mDes.setText(des);
        if (isFree()) {
            mPrice.setText(getString(R.string.free));
            mBuy.setVisibility(View.GONE);
        } else {
            mPrice.setText(price);
            mBuy.setVisibility(View.VISIBLE);
        }
        checkState();
    }

    private boolean isFree() {
        // With isFree 0 and price 0, the video is free. With isFree 0 and price 9.9, it is paid.
        // isFree 1 makes it free at any price.
        return mData.getIsFree() == 1 || mData.getPrice() <= 0;
    }

    /**
     * 已购买（scanState为1）时隐藏购买按钮
     */
    private void checkState() {
        HashMap<String, String> map = new HashMap<>();
        // The request is keyed by the current user and the current mData's file id. The answer
        // arrives in onResponse.
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveAppuserFileState", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<MediaState> info = new Gson().fromJson(response, new TypeToken<NetBean<MediaState>>() {
                }.getType());
                mMediaState = info.getInfo();
                // This only hides the button. showMedia is what makes it visible again for the
                // next paid video.
                if (mMediaState != null && mMediaState.getScanState() == 1) {
                    mBuy.setVisibility(View.GONE);
                }
            }
        });
    }

    private void play() {
        // 付费视频购买后才能播放
        if (!isFree() && (mMediaState == null || mMediaState.getScanState() != 1)) {
            MyApplication.show("请先购买后观看");
            return;
        }
        mImg.setVisibility(View.GONE);
        mPlay.setVisibility(View.GONE);
        mVideo.setVisibility(View.VISIBLE);
        // The path is set on every play, so the file of the current mData is the one that plays.
        mVideo.setVideoPath(mData.getFileUrl());
        mVideo.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                play();
                break;
            case R.id.buy:
                if (UserManager.isLoginOr2login()) {
                    startActivityWithData(mData, OrderGenerateActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideo != null) {
            // Pausing when the screen leaves the foreground stops the sound from playing on behind
            // other screens.
            mVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping playback before super.onDestroy releases the player while the view still
        // exists.
        if (mVideo != null) {
            mVideo.stopPlayback();
        }
        super.onDestroy();
    }
}
