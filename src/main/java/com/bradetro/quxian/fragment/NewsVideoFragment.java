/*
 * Hosts two fixed tabs, "今日渠县" and "渠县新闻", each backed by a NewsVideoItemFragment in a ViewPager.
 * Both children get the same NewsTypeBean from this fragment's "data" argument, plus a type of 1
 * or 2 taken from their position. After the TabLayout is linked to the pager, each tab gets a
 * custom view with a name and an indicator. A selection listener shows the indicator only on the
 * selected tab.
 */
package com.bradetro.quxian.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.HomePagerAdapter;
import com.bradetro.quxian.bean.NewsType;
import com.bradetro.quxian.bean.NewsTypeBean;

import java.util.ArrayList;

public class NewsVideoFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    Unbinder unbinder;
    private ArrayList<BaseFragment> mFragments;
    private HomePagerAdapter mAdapter;
    private ArrayList<NewsTypeBean> mNewsTypes;
    private NewsTypeBean mTypeBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_news;
    }

    @Override
    protected void initData() {
        // Passed unchanged to each child under "data".
        mTypeBean= (NewsTypeBean) getArguments().getSerializable("data");
        mNewsTypes = new ArrayList<>();
        NewsTypeBean typeBean=new NewsTypeBean();
        typeBean.setTitle("今日渠县");
        mNewsTypes.add(typeBean);

        NewsTypeBean typeBean2=new NewsTypeBean();
        typeBean2.setTitle("渠县新闻");
        mNewsTypes.add(typeBean2);


        mFragments = new ArrayList<>();
        for (int i = 0; i < mNewsTypes.size(); i++) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",mTypeBean);
            // Position 0 gets type 1 and position 1 gets type 2; the child sends this value as its
            // "flag" request parameter.
            bundle.putInt("type",i+1);
            NewsVideoItemFragment fragment=new NewsVideoItemFragment();
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        //添加适配器
        mAdapter = new HomePagerAdapter(getChildFragmentManager(), mFragments, mNewsTypes);
        pager.setAdapter(mAdapter);
        // setupWithViewPager creates the tabs from the adapter, so freshTab must run after it or
        // there would be no tabs to customize.
        tab.setupWithViewPager(pager);
        setListener(tab);
        freshTab(tab);
    }

    private void setListener(final TabLayout tab) {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Toggles the indicator inside the custom tab view; tabs without a custom view are
            // skipped.
            @Override
            public void onTabSelected(TabLayout.Tab tb) {
                View customView = tb.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.indicate).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tb) {
                View customView = tb.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.indicate).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tb) {

            }
        });
    }

    /**
     * Replaces each tab's view with the one built by generateTabView for its index, which also
     * sets the tab's title.
     */
    private void freshTab(TabLayout tab) {
        for (int i = 0; i < tab.getTabCount(); i++) {
            TabLayout.Tab tb = tab.getTabAt(i);
            if (tb != null) {
                tb.setCustomView(generateTabView(i));
            }
        }
    }

    public ArrayList<NewsType> menuInfo;

    private View generateTabView(int i) {
        NewsTypeBean menu = mNewsTypes.get(i);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_item_view, null);
        if (menu != null) {
            TextView name = view.findViewById(R.id.name);
            name.setText(menu.getTitle());
            // Tab 0 is already selected when the listener is attached, so no select callback fires
            // for it, and its indicator is shown here by hand.
            if (i == 0) {
                view.findViewById(R.id.indicate).setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
