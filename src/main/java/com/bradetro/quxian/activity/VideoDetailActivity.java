/*
 * initData runs super.initData, then initPlayer, then sets up the related list, and finally calls
 * show. show displays mData through showMedia, fills in the uploader, and reloads the related
 * list. Tapping a related item sets mData to that item and calls show again, so the player, buy
 * state and related list all follow the new video. onClick handles the uploader's icon and name
 * itself and passes every other view to PaidVideoActivity.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.VideoDetailAdapter;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.MediaBean;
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
 * Copyright video in mData (PaidVideoActivity): title, reads and time, uploader, price, and the
 * related videos below. Tapping a related video shows it here in place of the current one.
 */
public class VideoDetailActivity extends PaidVideoActivity {

    ImageView mIcon;
    TextView mName;
    RecyclerView mRec;

    /**
     * This is the same list instance given to VideoDetailAdapter, so loadRelative fills it in
     * place and only notifies.
     */
    private ArrayList<MediaBean> mDataList;
    private VideoDetailAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // initPlayer must run before show, because showMedia uses the player views it finds.
        initPlayer("视频详情");
        mIcon = findViewById(R.id.icon);
        mName = findViewById(R.id.name);
        mRec = findViewById(R.id.rec);
        mIcon.setOnClickListener(this);
        mName.setOnClickListener(this);

        mDataList = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new VideoDetailAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                // Reassigning mData moves the buy button, file-state check and uploader to the
                // tapped video. The list itself is replaced when show reloads it.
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

    private void show() {
        // The price string is passed even for a free video, and showMedia shows the free text
        // instead. Example: 15 views gives "浏览15 | " followed by the time, and a price of 9.9
        // gives "9.9元".
        showMedia(String.format("浏览%d | %s", mData.getClickNum(), mData.getCreateTime()), mData.getPrice() + "元");
        Follower follower = mData.getUser();
        if (follower != null) {
            mName.setText(follower.getNickname());
            Glide.with(mActivity).asBitmap().apply(new RequestOptions().circleCrop()).load(follower.getPhoto()).into(mIcon);
        } else {
            // Clearing the name and icon stops the previous video's uploader from staying on
            // screen when the new one has none.
            mName.setText("");
            mIcon.setImageDrawable(null);
        }
        loadRelative();
    }

    private void loadRelative() {
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 of the related videos is requested, and no further pages are loaded.
        params.put("page", "1");
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", mData.getFileId() + "");
        HttpUtls.getInstance(mActivity).post("https://app.example:8081/app/frontAPI/achieveRelevantVideoList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<MediaBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                // Clearing before adding makes each response replace the list. A response with no
                // info leaves it empty.
                mDataList.clear();
                if (netBean != null && netBean.getInfo() != null) {
                    mDataList.addAll(netBean.getInfo());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failure leaves the list as it was.
                super.onFailure(call, e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
            case R.id.name:
                // The icon and name listeners are always set here, so a video without an uploader
                // needs this null check.
                if (mData.getUser() != null) {
                    startActivityWithData(mData.getUser(), FollowerActivity.class);
                }
                break;
            default:
                // Play and buy taps go on to PaidVideoActivity.onClick.
                super.onClick(v);
        }
    }
}
