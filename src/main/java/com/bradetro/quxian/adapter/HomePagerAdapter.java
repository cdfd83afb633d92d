package com.bradetro.quxian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from mFragments, and their titles from mTypes at the same index.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments;
    private List<NewsTypeBean> mTypes;
    /**
     * Set by every constructor. setFragments needs it whenever old fragments exist.
     */
    public FragmentManager fm;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public HomePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fm = fm;
        this.mFragments = fragments;
    }

    public HomePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<NewsTypeBean> types) {
        super(fm);
        this.fm = fm;
        this.mFragments = fragments;
        this.mTypes = types;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from mTypes, so mFragments must have at least as many entries in the
        // same order, or getItem throws. Without types (the one- and two-argument constructors) it
        // is the number of fragments, and the pages have no titles.
        return mTypes != null ? mTypes.size() : mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes != null ? mTypes.get(position).getTitle() : null;
    }

    /**
     * Removes the old fragments in one transaction and executes it at once, so the manager no
     * longer holds them when the pager asks for the new ones.
     */
    public void setFragments(ArrayList fragments) {
        if (this.mFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.mFragments = fragments;
        notifyDataSetChanged();
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged,
        // which the fragment swap in setFragments depends on.
        return POSITION_NONE;
    }
}
