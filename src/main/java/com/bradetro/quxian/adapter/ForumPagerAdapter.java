package com.bradetro.quxian.adapter;

import android.support.v4.app.FragmentManager;

import com.bradetro.quxian.fragment.BaseFragment;

import java.util.List;

/**
 * Forum tabs (最新发布, 最后回复, 精华热帖). titles and fragments are parallel lists, so each title must
 * sit at the same index as its page.
 */
public class ForumPagerAdapter extends FocusPagerAdapter {

    public ForumPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
