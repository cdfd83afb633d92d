package com.bradetro.quxian.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.quxian.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages: titles and fragments must match in order; the count is the shorter of the two lists, so
 * titles without a fragment (as the titles-only constructor leaves them) give no pages.
 */
public class FocusPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<String> datas;

    public FocusPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FocusPagerAdapter(FragmentManager fm, List<String> datas) {
        super(fm);
        this.datas = datas;
        mFragments = new ArrayList<>();
    }

    public FocusPagerAdapter(FragmentManager fm, List<String> datas, List<BaseFragment> mFragments) {
        super(fm);
        this.datas = datas;
        this.mFragments = mFragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return datas.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null titles list, as left by the one-argument constructor, yields no pages.
        return datas != null && mFragments != null ? Math.min(datas.size(), mFragments.size()) : 0;
    }
}
