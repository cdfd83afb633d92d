/*
 * Shows the forum home screen: a half-height pager of section menus fetched from the server, a
 * search field that hands off to a search screen, and three tabbed post lists. initData needs the
 * view fields already filled by ForumActivity_ViewBinding. It sizes the menu pager, wires the
 * scroll fade and search focus, builds adapters over the shared datas, fragments and titles lists,
 * and then calls loadTop. On a 200 result, loadTop clears datas, regroups the returned items into
 * pages through handleResult and refreshes menuPagerAdapter.
 */
package com.bradetro.quxian.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.adapter.ForumMenuPagerAdapter;
import com.bradetro.quxian.adapter.ForumPagerAdapter;
import com.bradetro.quxian.bean.ForumMenuBean;
import com.bradetro.quxian.bean.ForumMenuItem;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.fragment.BaseFragment;
import com.bradetro.quxian.fragment.ForumFragment;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.BasePopUpWindow;
import com.bradetro.quxian.views.IndicatorView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ForumActivity extends BaseActivity {
    ViewPager menuPager;
    IndicatorView indicate;
    AppBarLayout mBar;
    EditText mHomeSearch;
    TabLayout tabLayout;
    ViewPager pager;
    FloatingActionButton add;

    public ArrayList<ForumMenuBean> datas;
    public ForumMenuPagerAdapter menuPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    protected void initData() {
        super.initData();

        // Makes the menu pager as wide as the screen and half as tall; for example, a width of
        // 1080 pixels gives a height of 540.
        ViewGroup.LayoutParams layoutParams = menuPager.getLayoutParams();
        layoutParams.width =UIUtils.getWidth(mActivity);
        layoutParams.height= (int) (layoutParams.width*0.5);
        menuPager.setLayoutParams(layoutParams);

        mHomeSearch.setBackground(getResources().getDrawable(R.drawable.search_bg_gray));

        //滑动后透明变化
        mBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int absVerticalOffset = Math.abs(verticalOffset);
                int totalScrollRange = mBar.getTotalScrollRange();
                // percent is 0 when the bar is fully expanded and 1 when it is fully collapsed, so
                // alpha falls from 255 to 0 as the user scrolls up.
                float percent = absVerticalOffset * 1.0f / totalScrollRange;
                int alpha = (int) ((1 - percent) * 255);
                // The value snaps to 255 above 200 and to 0 below 100. For example, a range of 400
                // and an offset of -100 give percent 0.25 and alpha = 191, which is kept as is.
                if (alpha > 200) {
                    alpha = 255;
                } else if (alpha < 100) {
                    alpha = 0;
                }

                // The 0–255 value is scaled back to the 0–1 float range that View.setAlpha takes.
                menuPager.setAlpha(alpha / 255f);
            }
        });
        mHomeSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field never keeps focus. Gaining it opens SearchActivity with a SearchType
                // tagged 1, and clearing focus afterwards lets the next tap raise a focus change
                // again.
                if (hasFocus) {
                    SearchType data = new SearchType("论坛搜索", 1);
                    mActivity.startActivityWithData(data, SearchActivity.class);
                    v.clearFocus();
                }
            }
        });

        // The menu adapter holds this exact list instance. loadTop later clears and refills it
        // rather than replacing it, so the adapter sees the new items after notifyDataSetChanged.
        datas = new ArrayList<>();

        menuPagerAdapter = new ForumMenuPagerAdapter(mActivity, datas);
        menuPager.setAdapter(menuPagerAdapter);
        indicate.setUpWithViewPager(menuPager);


        // The three ForumFragment instances differ only in their "flag" argument (1, 2, 3). Titles
        // and fragments are added in step, so entry i of titles labels fragment i.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        Bundle bundle;
        titles.add("最新发布");
        ForumFragment forumFragment = new ForumFragment();
        bundle = new Bundle();
        bundle.putInt("flag", 1);
        forumFragment.setArguments(bundle);
        fragments.add(forumFragment);
        titles.add("最后回复");
        forumFragment = new ForumFragment();
        bundle = new Bundle();
        bundle.putInt("flag", 2);
        forumFragment.setArguments(bundle);
        fragments.add(forumFragment);
        titles.add("精华热帖");
        forumFragment = new ForumFragment();
        bundle = new Bundle();
        bundle.putInt("flag", 3);
        forumFragment.setArguments(bundle);
        fragments.add(forumFragment);
        adapter = new ForumPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);

        // Runs last so that its callback finds datas and menuPagerAdapter already created.
        loadTop();
    }


    public ArrayList<String> titles;
    public ArrayList<BaseFragment> fragments;
    public ForumPagerAdapter adapter;

    public BasePopUpWindow popUpWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void loadTop() {
        // No parameters are sent; the same request is made for every user.
        HashMap<String, String> params = new HashMap<>();
        HttpUtls.getInstance(mActivity).post(
                "https://forum-app.example:8081/quxian/frontAPI/achieveForumSectionList",
                params,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic type, so Gson builds ForumMenuBean
                        // objects inside info rather than plain maps.
                        Type type = new TypeToken<NetBean<List<ForumMenuBean>>>() {
                        }.getType();
                        NetBean netBean = gson.fromJson(response, type);

                        // Only result code 200 counts as success. datas is cleared first, so a
                        // reload replaces the menu pages instead of appending to them.
                        if (netBean != null && netBean.getResult() == 200) {
                            datas.clear();
                            handleResult((List<ForumMenuBean>) netBean.getInfo());
                            menuPagerAdapter.notifyDataSetChanged();


                        } else {
                            MyApplication.show(netBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // On a network failure, the exception message is passed to
                        // MyApplication.show.
                        MyApplication.show(e.getMessage());
                    }
                }
        );
    }

    /**
     * Rebuilds info in place from the item list of its first ForumMenuBean only, then adds the
     * pages to datas. Each page holds up to seven items followed by an extra 全部分类 entry. For
     * example, 16 items give ceil(16/7) = 3 pages of 7, 7 and 2 items, so 8, 8 and 3 entries. A
     * null or empty info adds nothing.
     */
    private void handleResult(List<ForumMenuBean> info) {
        if (info != null && info.size() > 0) {
            //每七个分类为一页  后面跟一个全部按钮
            ForumMenuBean forumMenuBean = info.get(0);

            List<ForumMenuItem> list = forumMenuBean.getList();
            // list keeps its own reference, so clearing info drops any further beans from the
            // response but keeps the items being paged.
            info.clear();


            double pages = list.size() / 7.0;

            for (int j = 0; j < Math.ceil(pages); j++) {
                ForumMenuBean menu = new ForumMenuBean();
                List<ForumMenuItem> items = new ArrayList<>();
                // Copies indexes from j*7 up to, but not including, min((j+1)*7, size); the min
                // stops the last page at the end of the list.
                for (int q = j * 7; q < Math.min((j + 1) * 7, list.size()); q++) {
                    items.add(list.get(q));
                }

                // This entry has only a title set, and it ends every page, full or not.
                ForumMenuItem allEntry = new ForumMenuItem();
                allEntry.setTitle("全部分类");
                items.add(allEntry);

                menu.setList(items);
                info.add(menu);
            }

        }

        if (info != null) {
            datas.addAll(info);
        }
    }

    /**
     * Called from the add button's click binding. UploadActivity opens, with no data, only when
     * UserManager.isLoginOr2login() returns true.
     */
    public void onViewClicked() {
        if (UserManager.isLoginOr2login()) {
            startActivityWithData(null, UploadActivity.class);

        }

    }
}
