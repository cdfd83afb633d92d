package com.bradetro.quxian.adapter;

import android.support.v4.app.FragmentManager;

import com.bradetro.quxian.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of the 视听 tab (TV, radio, live). titles and fragments are parallel lists, so each title must sit at the
 * same index as its page.
 */
public class TvAndRadioPagerAdapter extends FocusPagerAdapter {

    public TvAndRadioPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
