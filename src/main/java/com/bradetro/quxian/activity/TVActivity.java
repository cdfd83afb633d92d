/*
 * Lists TV items in a two-column grid and opens TvDetailActivity with the tapped item. Data is
 * requested page by page from the server. A refresh resets the inherited curPager to 0, and each
 * reply either replaces the list (page 0) or appends to it. The page counter moves forward only
 * when a page comes back with items.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.GridLayoutManager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.GridItemDecoration;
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

import butterknife.BindView;
import okhttp3.Call;

public class TVActivity extends BaseActivity {

    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    private TVAdapter mAdapter;
    /**
     * The adapter is given this same list, so changes here plus notifyDataChange are what update
     * the grid.
     */
    private ArrayList<TVBean> mDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("电视");
        mRec.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRec.addItemDecoration(new GridItemDecoration(mActivity));
        mDatas = new ArrayList<>();
        mAdapter = new TVAdapter(mDatas, new AdapterListenerImp<TVBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<TVBean> holder, int position) {
                // The position indexes mDatas directly, which matches what is shown because the
                // adapter holds the same list.
                TVBean tvBean = mDatas.get(position);
                mActivity.startActivityWithData(tvBean, TvDetailActivity.class);
            }
        });
        mRec.setAdapter(mAdapter);
        // Load-more is off, so only a refresh starts loading. loadMore() is reachable only if this
        // is turned on.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadTvList();
            }

            @Override
            public void refresh() {
                // Going back to page 0 makes the next reply clear the old items before adding new
                // ones.
                curPager = 0;
                loadTvList();
            }
        });
        mRec.startFresh();
    }

    private void loadTvList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("flag", "1");
        HttpUtls.getInstance(mActivity).post("https://app.example:8081/quxian/frontAPI/achieveTVList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                List<TVBean> beans = new Gson().<NetBean<List<TVBean>>>fromJson(json, new TypeToken<NetBean<List<TVBean>>>() {
                }.getType()).getInfo();
                // Example: a refresh with 10 items clears the list, adds 10 and moves curPager
                // from 0 to 1. A later empty page leaves curPager at 1 and tells stopRefresh the
                // list has ended.
                if (curPager == 0) {
                    mDatas.clear();
                }
                mDatas.addAll(beans);
                mRec.notifyDataChange();
                // stopRefresh gets the page that was just loaded, because it runs before the
                // counter is increased.
                mRec.stopRefresh(curPager, beans.isEmpty());
                if (!beans.isEmpty()) {
                    curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // unbind sets mRec to null, so a reply that arrives after the views are released
                // must not touch it.
                if (mRec != null) {
                    mRec.stopRefresh(curPager, false);
                }
            }
        });
    }
}
