/*
 * Hosts three child pages in a ViewPager with a TabLayout over it. initData fills the titles and
 * fragments lists, hands them to TvAndRadioPagerAdapter through the child fragment manager and
 * attaches the tabs to the pager, so tab labels come from the adapter. initTab replaces each tab's
 * content with a white centred TextView whenever the selection changes.
 */
package com.bradetro.quxian.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.TvAndRadioPagerAdapter;

import java.util.ArrayList;

/**
 * Pages TV, radio and live. titles and fragments are parallel lists, so each title must be added at
 * the same index as its page.
 */
public class TvAndRadioFragment extends BaseFragment {


    TabLayout tab;
    ViewPager pager;


    public ArrayList<BaseFragment> fragments;
    public TvAndRadioPagerAdapter adapter;
    public ArrayList<String> titles;
    Unbinder unbinder;

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("看电视");
        fragments.add(new TvFragment());
        titles.add("听广播");
        fragments.add(new RadioFragment());
        titles.add("看直播");
        fragments.add(new LiveFragment());


        // getChildFragmentManager keeps the pages nested in this fragment's lifecycle rather than
        // the activity's.
        adapter = new TvAndRadioPagerAdapter(getChildFragmentManager(), fragments,  titles);

        pager.setAdapter(adapter);
        tab.setupWithViewPager(pager);
    }

    private void initTab() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old custom view is dropped before a new TextView is set. A selected tab gets
                // 20 sp text: applyDimension with COMPLEX_UNIT_PX returns 20 unchanged, and
                // setTextSize then reads it as sp.
                tab.setCustomView(null);
                TextView textView = new TextView(getActivity());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                tab.setCustomView(null);
                TextView textView = new TextView(getActivity());
                textView.setGravity(Gravity.CENTER);
                // An unselected tab gets 19 sp, one size below the selected one.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 19, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added before the tabs are rebuilt from the pager adapter.
        tab.setupWithViewPager(pager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_and_radio;
    }


}
