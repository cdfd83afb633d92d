/*
 * Supplies a ViewPager with one fragment and one LessonType tab title per page, pairing entries of
 * the two lists by index.
 */
package com.bradetro.quxian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bradetro.quxian.bean.LessonType;
import com.bradetro.quxian.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LesPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<LessonType> datas;

    /**
     * Leaves both lists null, so getCount returns 0.
     */
    public LesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount is the shorter of datas and mFragments, so every page index has both an entry in
        // datas and a fragment in mFragments.
        return datas.get(position).getTagName();
    }

    /**
     * Starts with an empty fragment list, which keeps getCount at 0 whatever datas holds.
     */
    public LesPagerAdapter(FragmentManager fm, List<LessonType> datas) {
        super(fm);
        this.datas = datas;
        mFragments = new ArrayList<>();
    }

    public LesPagerAdapter(FragmentManager fm, List<LessonType> datas, List<BaseFragment> fragments) {
        super(fm);
        this.datas = datas;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the size of the shorter list; for example, 5 lesson types and 3
        // fragments give 3 pages. A null list gives 0.
        return datas != null && mFragments != null ? Math.min(datas.size(), mFragments.size()) : 0;
    }
}
