package com.bradetro.quxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.FocusPagerAdapter;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.LessonInfoFragment;
import com.bradetro.quxian.fragment.LessonRelativeFragment;

import java.util.ArrayList;

/**
 * One lesson (a MediaBean): the video with its snapshot and play button, title, sign-ups and
 * price (PaidVideoActivity), then two tabs, the introduction (LessonInfoFragment) and related
 * lessons (LessonRelativeFragment). When the activity is started again with another lesson while
 * on top, onNewIntent shows that lesson here and refreshes both tabs.
 */
public class LessonDetailActivity extends PaidVideoActivity {

    TabLayout mTab;
    ViewPager mPager;

    private LessonInfoFragment mInfoFragment;
    private LessonRelativeFragment mRelativeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initPlayer("课程详情");
        mTab = findViewById(R.id.tab);
        mPager = findViewById(R.id.pager);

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

    /**
     * 显示当前课程，停止之前的播放
     */
    private void show() {
        showMedia(String.format("%d人已报名", mData.getBuyNum()), String.format("%.2f ￥", mData.getPrice()));
    }
}
