package com.bradetro.quxian.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.VideoDetailAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.MediaState;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Copyright video in mData: snapshot with a play button over the player, title, reads and time,
 * uploader, price, and the related videos below. A paid video plays only once the file state
 * says it was bought (scan state 1); until then the buy button opens OrderGenerateActivity.
 * Tapping a related video shows it here in place of the current one.
 */
public class VideoDetailActivity extends BaseActivity<MediaBean> implements View.OnClickListener {

    VideoView mVideo;
    ImageView mImg;
    ImageView mPlay;
    TextView mTextTitle;
    TextView mDes;
    TextView mPrice;
    TextView mBuy;
    ImageView mIcon;
    TextView mName;
    RecyclerView mRec;

    private ArrayList<MediaBean> mDataList;
    private VideoDetailAdapter mAdapter;
    private MediaState mMediaState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("视频详情");
        mVideo = findViewById(R.id.video);
        mImg = findViewById(R.id.img);
        mPlay = findViewById(R.id.play);
        mTextTitle = findViewById(R.id.text_title);
        mDes = findViewById(R.id.des);
        mPrice = findViewById(R.id.price);
        mBuy = findViewById(R.id.buy);
        mIcon = findViewById(R.id.icon);
        mName = findViewById(R.id.name);
        mRec = findViewById(R.id.rec);

        mVideo.setMediaController(new MediaController(mActivity));
        mPlay.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        mIcon.setOnClickListener(this);
        mName.setOnClickListener(this);

        mDataList = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new VideoDetailAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                mData = mDataList.get(position);
                show();
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        show();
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
    private void show() {
        mVideo.stopPlayback();
        mVideo.setVisibility(View.INVISIBLE);
        mImg.setVisibility(View.VISIBLE);
        mPlay.setVisibility(View.VISIBLE);
        mMediaState = null;
        Glide.with(mActivity).load(mData.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mImg);
        mTextTitle.setText(mData.getTitle());
        mDes.setText(String.format("浏览%d | %s", mData.getClickNum(), mData.getCreateTime()));
        if (isFree()) {
            mPrice.setText(getString(R.string.free));
            mBuy.setVisibility(View.GONE);
        } else {
            mPrice.setText(mData.getPrice() + "元");
            mBuy.setVisibility(View.VISIBLE);
        }
        Follower follower = mData.getUser();
        if (follower != null) {
            mName.setText(follower.getNickname());
            Glide.with(mActivity).asBitmap().apply(new RequestOptions().circleCrop()).load(follower.getPhoto()).into(mIcon);
        } else {
            mName.setText("");
            mIcon.setImageDrawable(null);
        }
        checkState();
        loadRelative();
    }

    private boolean isFree() {
        return mData.getIsFree() == 1 || mData.getPrice() <= 0;
    }

    /**
     * 已购买（scanState为1）时隐藏购买按钮
     */
    private void checkState() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("http://api.example:8081/app/frontAPI/achieveAppuserFileState", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<MediaState> info = new Gson().fromJson(response, new TypeToken<NetBean<MediaState>>() {
                }.getType());
                mMediaState = info.getInfo();
                if (mMediaState != null && mMediaState.getScanState() == 1) {
                    mBuy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void loadRelative() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("http://app.example:8081/app/frontAPI/achieveRelevantVideoList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<MediaBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                mDataList.clear();
                if (netBean != null && netBean.getInfo() != null) {
                    mDataList.addAll(netBean.getInfo());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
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
            case R.id.icon:
            case R.id.name:
                if (mData.getUser() != null) {
                    startActivityWithData(mData.getUser(), FollowerActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideo != null) {
            mVideo.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideo != null) {
            mVideo.stopPlayback();
        }
        super.onDestroy();
    }
}
