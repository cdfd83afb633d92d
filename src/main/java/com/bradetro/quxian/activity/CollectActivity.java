/*
 * Shows the user's collections as two tabs, news and media fragments, in a ViewPager linked to a
 * TabLayout. The layout's clear button and rec list are hidden here, and the pager and tabs are
 * made visible.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.CollectPagerAdapter;
import com.bradetro.quxian.bean.CollectType;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.CollectMediaFragment;
import com.bradetro.quxian.fragment.CollectNewsFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class CollectActivity extends BaseActivity {


    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TextView clear;

    private CollectPagerAdapter mAdapter;
    private ArrayList<BaseFragment> mFragments;
    private ArrayList<CollectType> mTypeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        super.initData();

        initTop(getString(R.string.my_collect));
        clear.setVisibility(View.GONE);
        mFragments = new ArrayList<>();
        mFragments.add(new CollectNewsFragment());
        mFragments.add(new CollectMediaFragment());
        // Titles pair with fragments by index: '新闻' labels CollectNewsFragment and '文件' labels
        // CollectMediaFragment.
        mAdapter = new CollectPagerAdapter(getSupportFragmentManager(), mFragments, Arrays.asList("新闻", "文件"));
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(mAdapter);
        pager.setVisibility(View.VISIBLE);
        // rec and pager share the layout, so only one is shown; this screen uses the pager.
        findViewById(R.id.rec).setVisibility(View.GONE);
        TabLayout tab = findViewById(R.id.tab);
        tab.setVisibility(View.VISIBLE);
        // TabLayout builds its tabs from the pager's adapter, so setAdapter must come before this
        // call.
        tab.setupWithViewPager(pager);


    }
}
