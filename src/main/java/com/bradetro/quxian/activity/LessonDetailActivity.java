package com.bradetro.quxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.FocusPagerAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.MediaState;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.LessonInfoFragment;
import com.bradetro.quxian.fragment.LessonRelativeFragment;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * One lesson (a MediaBean): the video with its snapshot and play button, title, sign-ups and
 * price, then two tabs, the introduction (LessonInfoFragment) and related lessons
 * (LessonRelativeFragment). A paid lesson plays only once the file state says it was bought
 * (scan state 1); until then the buy button opens OrderGenerateActivity. When the activity is
 * started again with another lesson while on top, onNewIntent shows that lesson here and
 * refreshes both tabs.
 */
public class LessonDetailActivity extends BaseActivity<MediaBean> implements View.OnClickListener {

    VideoView mVideo;
    ImageView mImg;
    ImageView mPlay;
    TextView mTextTitle;
    TextView mDes;
    TextView mPrice;
    TextView mBuy;
    TabLayout mTab;
    ViewPager mPager;

    private LessonInfoFragment mInfoFragment;
    private LessonRelativeFragment mRelativeFragment;
    private MediaState mMediaState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("课程详情");
        mVideo = findViewById(R.id.video);
        mImg = findViewById(R.id.img);
        mPlay = findViewById(R.id.play);
        mTextTitle = findViewById(R.id.text_title);
        mDes = findViewById(R.id.des);
        mPrice = findViewById(R.id.price);
        mBuy = findViewById(R.id.buy);
        mTab = findViewById(R.id.tab);
        mPager = findViewById(R.id.pager);

        mVideo.setMediaController(new MediaController(mActivity));
        mPlay.setOnClickListener(this);
        mBuy.setOnClickListener(this);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mData);
        mInfoFragment = new LessonInfoFragment();
        mInfoFragment.setArguments(bundle);
        titles.add("简介");
        fragments.add(mInfoFragment);
        bundle = new Bundle();
        bundle.putSerializable("data", mData);
        mRelativeFragment = new LessonRelativeFragment();
        mRelativeFragment.setArguments(bundle);
        titles.add("相关课程");
        fragments.add(mRelativeFragment);
        mPager.setAdapter(new FocusPagerAdapter(getSupportFragmentManager(), titles, fragments));
        mTab.setupWithViewPager(mPager);

        show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("data") && mVideo != null) {
            setIntent(intent);
            mData = (MediaBean) intent.getSerializableExtra("data");
            show();
            mInfoFragment.freshData(mData);
            mRelativeFragment.freshData(mData);
        }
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
     * 显示当前课程，停止之前的播放
     */
    private void show() {
        mVideo.stopPlayback();
        mVideo.setVisibility(View.INVISIBLE);
        mImg.setVisibility(View.VISIBLE);
        mPlay.setVisibility(View.VISIBLE);
        mMediaState = null;
        Glide.with(mActivity).load(mData.getSnapshotUrl()).apply(new RequestOptions().centerCrop()).into(mImg);
        mTextTitle.setText(mData.getTitle());
        mDes.setText(String.format("%d人已报名", mData.getBuyNum()));
        if (isFree()) {
            mPrice.setText(getString(R.string.free));
            mBuy.setVisibility(View.GONE);
        } else {
            mPrice.setText(String.format("%.2f ￥", mData.getPrice()));
            mBuy.setVisibility(View.VISIBLE);
        }
        checkState();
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

    private void play() {
        // 付费课程购买后才能播放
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
