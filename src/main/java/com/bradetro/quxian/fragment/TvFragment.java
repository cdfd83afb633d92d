/*
 * Shows a paged list of TV entries fetched from the TV list endpoint; tapping a row opens
 * TvPlayActivity with that entry. initData sets up the list with refresh and load-more hooks, and
 * both call loadNews. loadNews appends each reply to mDatas and advances curPager on non-empty
 * pages.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.TvPlayActivity;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.TVAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.TVBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TvFragment extends BaseFragment {


    RecyclerWrapView mRec;

    private TVAdapter mAdapter;
    private ArrayList<TVBean> mDatas;

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        // Rows are separated by a PaddingItemDecoration built with 15 and the transparent colour.
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 15, R.color.trans));

        mDatas = new ArrayList<>();
        mAdapter = new TVAdapter(mDatas, new AdapterListenerImp<TVBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<TVBean> holder, int position) {
                // position indexes mDatas directly, so adapter rows must match the list one to
                // one.
                TVBean tvBean = mDatas.get(position);
                mActivity.startActivityWithData(tvBean, TvPlayActivity.class);
            }
        });

        mRec.setAdapter(mAdapter);
        // Load-more is on: loadMore fetches the next page, and refresh restarts from page 0 with an
        // empty list.
        mRec.setLoadAble(true);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadNews();
            }

            @Override
            public void refresh() {
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadNews();
            }
        });
        mRec.startFresh();

    }

    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        // page comes from getLoadpager, and flag is always 1.
        params.put("page", getLoadpager());
        params.put("flag", "1");
        HttpUtls.getInstance(mActivity).post("https://app.example:8081/quxian/frontAPI/achieveTVList", params, new HttpUtls.RealCallback() {

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (mRec != null) {
                    // A failed request ends the refresh with false as the second argument, unlike
                    // an empty page, which passes true.
                    mRec.stopRefresh(curPager, false);
                }
            }

            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // A null mRec means the views were unbound before the reply arrived, so nothing is
                // updated.
                if (mRec == null) return;
                NetBean<List<TVBean>> netBean = new Gson().fromJson(json, new TypeToken<NetBean<List<TVBean>>>() {
                }.getType());
                // Only result 200 is handled; any other code leaves the list and the refresh state
                // as they are.
                if (netBean.getResult() == 200) {
                    List<TVBean> beans = netBean.getInfo();
                    // A reply without info counts as an empty page.
                    if (beans == null) beans = new ArrayList<>();
                    mDatas.addAll(beans);
                    mRec.notifyDataChange();
                    // Example: page 0 returns 10 items, so the list grows by 10, stopRefresh gets
                    // (0, false) and curPager becomes 1. An empty page passes (curPager, true) and
                    // keeps the counter.
                    mRec.stopRefresh(curPager, beans.isEmpty());
                    if (!beans.isEmpty()) {
                        curPager++;
                    }
                }
            }


        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;
    }

}
