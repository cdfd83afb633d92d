package com.bradetro.quxian.adapter;

import android.support.v4.app.FragmentManager;

import com.bradetro.quxian.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of the collect screen. titles and fragments are parallel lists, so each title must sit
 * at the same index as its page.
 */
public class CollectPagerAdapter extends FocusPagerAdapter {

    public CollectPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
