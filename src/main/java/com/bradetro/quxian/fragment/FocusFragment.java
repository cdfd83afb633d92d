/*
 * Hosts two swipeable tabs, a FollowerNewsFragment page and a RecommendFollowerFragment page, plus
 * a sign-in prompt and a button that opens FollowActivity. initData builds the child fragments and
 * their titles and attaches them to the pager and tab strip. It then pushes the current user
 * through onUserChange, which toggles the sign-in prompt and forwards the user to both children.
 * Clicks reach onViewClicked through the view binding.
 */
package com.bradetro.quxian.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.FollowActivity;
import com.bradetro.quxian.adapter.FocusPagerAdapter;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;

import java.util.ArrayList;

/**
 * 关注页面
 */
public class FocusFragment extends BaseFragment {
    TabLayout tab;
    Unbinder unbinder;
    ViewPager pager;
    public FollowerNewsFragment followerNewsFragment;
    public RecommendFollowerFragment followerFragment;
    public ArrayList<BaseFragment> fragments;
    /**
     * Parallel to fragments: the title at each index labels the fragment at the same index, so
     * both lists must be added to in step.
     */
    public ArrayList<String> titles;
    public FocusPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }


    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();//tab标题列表
        titles.add("关注");
        followerNewsFragment = new FollowerNewsFragment();
        fragments.add(followerNewsFragment);
        titles.add("推荐");
        followerFragment = new RecommendFollowerFragment();
        fragments.add(followerFragment);
        adapter = new FocusPagerAdapter(getChildFragmentManager(), titles, fragments);//添加模块
        pager.setAdapter(adapter);
        tab.setupWithViewPager(pager);//tab切换
        // Applies the current user right away, so the prompt and both children match the sign-in
        // state once the pages exist.
        onUserChange(MyApplication.cUser);
    }

    private void initTab() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 19, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notify_login:
                // The return value is ignored for the prompt view; only the follower button
                // depends on it.
                UserManager.isLoginOr2login();
                break;
            case R.id.follower:
                // FollowActivity is opened only when isLoginOr2login returns true.
                if (UserManager.isLoginOr2login()) {
                    startActivity(new Intent(mActivity, FollowActivity.class));
                }
                break;
        }
    }

    /**
     * Bound along with follower by FocusFragment_ViewBinding, which also routes their clicks to
     * onViewClicked.
     */
    TextView notifyLogin;
    ImageView follower;

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // Visibility follows UserManager.isLogin() rather than the user argument, so the prompt
        // reflects the stored sign-in state.
        if (UserManager.isLogin()) {
            notifyLogin.setVisibility(View.GONE);//通知登录
        } else {
            notifyLogin.setVisibility(View.VISIBLE);
        }
        // The null checks cover calls made before initData has created the child fragments.
        if (followerFragment != null)
            followerFragment.onUserChange(user);
        if (followerNewsFragment != null)
            followerNewsFragment.onUserChange(user);
    }
}
