package com.bradetro.quxian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.quxian.bean.CopyrightType;
import com.bradetro.quxian.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CopyPagerAdapter extends FragmentStatePagerAdapter {
    private List<CopyrightType> datas;
    private List<BaseFragment> mFragments;

    public CopyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 没有内容的情况下传递null
     */
    public CopyPagerAdapter(FragmentManager fm, List<CopyrightType> datas) {
        super(fm);
        this.datas = datas;
        mFragments = new ArrayList<>();
    }

    public CopyPagerAdapter(FragmentManager fm, List<CopyrightType> datas, List<BaseFragment>
            fragments) {
        super(fm);
        this.datas = datas;
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // With no data list, as after the one-argument constructor, the pager shows no pages.
        return datas != null ? datas.size() : 0;
    }
}
