/*
 * Shows notification items fetched from the server in a refreshable list and opens a detail screen
 * for a tapped item. initData sets up the layout manager, the adapter and the refresh listener,
 * then starts the first load. Each refresh or load-more posts a request, and its callback parses
 * the JSON into mDatas, redraws the list and ends the refresh state. The adapter, the item
 * listener and the callback share the same mDatas instance and the inherited page counter
 * curPager, so the list must be filled in place and never replaced.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.Notifydapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NotifyBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NotifyActivity extends BaseActivity {
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    TextView clear;
    private ArrayList<NotifyBean> mDatas;
    private Notifydapter mAdapter;
    @Override
    protected int getLayoutId() {
        // Reuses the collect screen's layout, which is why this screen has a clear button that
        // initData hides.
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("通知");
        clear.setVisibility(View.GONE);
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDatas = new ArrayList<>();
        // The adapter is given mDatas itself, so later code only changes that list and asks the
        // view to redraw.
        mAdapter = new Notifydapter(mDatas, new AdapterListenerImp<NotifyBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NotifyBean> holder, int position) {
                // position is used as an index into mDatas, the same list the adapter displays.
                NotifyBean bean = mDatas.get(position);
                // The chosen bean goes to the detail screen, which loads the bean's link in a web
                // view.
                mActivity.startActivityWithData(bean,NotifyDetailActivity.class);
            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadNews();
            }

            @Override
            public void refresh() {
                // Resetting the counter to 0 makes the callback clear the old rows instead of
                // appending to them.
                curPager = 0;
                loadNews();
            }
        });
        // Starts the first load only after the adapter and listener are both in place.
        mRec.startFresh();
    }

    private void loadNews() {
        // The parameter map stays empty, so refresh and load-more send the same request; only
        // curPager decides whether old rows are cleared.
        HashMap<String, String> params = new HashMap<>();
        HttpUtls.getInstance(mActivity).post("https://quxian.example:8081/quxian/frontAPI/achieveAdList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<NotifyBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<NotifyBean>>>() {
                }.getType());
                // A curPager of 0 marks this response as a refresh, so the existing rows are
                // dropped before the new ones are added.
                if (curPager == 0) {
                    mDatas.clear();
                }
                List<NotifyBean> info = netBean.getInfo();
                // When info is null, the data, the list and the refresh state are all left
                // untouched.
                if (info != null) {
                    mDatas.addAll(info);
                    mRec.notifyDataChange();
                    // Reports whether this page was empty; for example, a refresh that returns
                    // zero items gives stopRefresh(0, true).
                    mRec.stopRefresh(curPager, info.isEmpty());
                    // The counter advances only on non-empty pages, so an empty response leaves
                    // curPager where it was.
                    if (!info.isEmpty()) {
                        curPager++;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure ends the refresh the same way an empty page does and leaves curPager
                // unchanged.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}
