package com.bradetro.quxian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.quxian.fragment.BaseFragment;

import java.util.List;

/**
 * Forum tabs (最新发布, 最后回复, 精华热帖). titles and fragments are parallel lists, so each title must
 * sit at the same index as its page.
 */
public class ForumPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<String> titles;

    public ForumPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return titles != null ? titles.size() : 0;
    }
}
