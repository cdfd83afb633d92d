/*
 * Shows the posts of one forum section: the ForumMenuItem in mData gives the screen title and is
 * passed to three tabbed ForumFragment lists. initData builds the tabs with flags 1, 2 and 3. Each
 * tab also gets the same item under the "data" key, so only the flag differs between the tabs.
 */
package com.bradetro.quxian.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.ForumMenuPagerAdapter;
import com.bradetro.quxian.adapter.ForumPagerAdapter;
import com.bradetro.quxian.bean.ForumMenuBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.ForumFragment;

import java.util.ArrayList;

public class ForumItemActivity extends BaseActivity<ForumMenuItem> {

    ImageView titleLeft;
    TextView titleName;
    ConstraintLayout title;
    TabLayout tab;
    ViewPager container;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_item;
    }

    @Override
    protected void initData() {
        super.initData();
        // mData is read straight away, so this screen needs a ForumMenuItem to have been passed
        // in.
        initTop(mData.getTitle());
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        Bundle bundle;
        titles.add("最新发布");
        ForumFragment forumFragment = new ForumFragment();
        bundle = new Bundle();
        bundle.putInt("flag", 1);
        // putSerializable needs ForumMenuItem to be Serializable; the same item goes into all
        // three bundles.
        bundle.putSerializable("data",mData);
        forumFragment.setArguments(bundle);
        fragments.add(forumFragment);
        titles.add("最后回复");
        forumFragment = new ForumFragment();
        bundle = new Bundle();
        bundle.putInt("flag", 2);
        bundle.putSerializable("data",mData);
        forumFragment.setArguments(bundle);
        fragments.add(forumFragment);
        titles.add("精华热帖");
        forumFragment = new ForumFragment();
        bundle = new Bundle();
        bundle.putInt("flag", 3);
        bundle.putSerializable("data",mData);
        forumFragment.setArguments(bundle);
        fragments.add(forumFragment);
        // titles and fragments are filled in step, so entry i of titles labels fragment i.
        adapter = new ForumPagerAdapter(getSupportFragmentManager(), fragments, titles);
        container.setAdapter(adapter);
        tab.setupWithViewPager(container);

    }

    public ArrayList<ForumMenuBean> datas;
    public ForumMenuPagerAdapter menuPagerAdapter;
    public ArrayList<String> titles;
    public ArrayList<BaseFragment> fragments;
    public ForumPagerAdapter adapter;
}
