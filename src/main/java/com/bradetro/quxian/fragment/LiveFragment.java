/*
 * Shows a paged list of live entries in a pull-to-refresh recycler and opens the tapped entry in
 * LivePlay3Activity. initData wires the layout, the adapter, a refresh/load-more listener that
 * feeds loadData, and a network listener, then starts the first refresh. loadData posts the
 * current page, parses the JSON envelope into LiveBean items and appends them to mDatas, which the
 * adapter shows directly. curPager moves forward only after a non-empty page arrives. mRec is
 * assigned and cleared by the view binding, so response callbacks check it before touching the
 * view.
 */
package com.bradetro.quxian.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LivePlay3Activity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.LiveAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LiveFragment extends BaseFragment {
    private LiveAdapter mAdapter;
    /**
     * The adapter is built on this same list and it is filled in place, so swapping the reference
     * would leave the adapter showing a stale list.
     */
    private ArrayList<LiveBean> mDatas;
    RecyclerWrapView mRec;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 10.0f, 0.0f));
        mDatas = new ArrayList<>();
        mAdapter = new LiveAdapter(mDatas, new BaseRecAdapter.AdapterListener<LiveBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LiveBean> holder, int position) {
                // position indexes mDatas directly, which holds because the adapter renders
                // exactly this list.
                mActivity.startActivityWithData(mDatas.get(position), LivePlay3Activity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LiveBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting to page 0 and clearing before the request means the first page
                // replaces the old rows instead of being appended after them. notifyDataChange
                // keeps the recycler from drawing rows that were just removed.
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });
        mRec.startFresh();
        // Switching to Wi-Fi or mobile calls loadData with the current curPager, so it fetches and
        // appends the next page rather than restarting. Losing the connection does nothing.
        NetworkStateHelper.INSTANCE.register(netListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToWifi() {
                loadData();
            }

            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadData();
            }

            @Override
            public void onDisconnected() {

            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("https://app-server.example:8081/app/frontAPI/achieveLiveList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                // The view can be unbound before the response arrives.
                if (mRec == null) return;
                List<LiveBean> info = new Gson().<NetBean<List<LiveBean>>>fromJson(result, new TypeToken<NetBean<List<LiveBean>>>() {
                }.getType()).getInfo();
                if (info != null) {
                    mDatas.addAll(info);
                    mRec.notifyDataChange();
                    // The boolean tells the recycler whether the page was empty, meaning no more
                    // data. Example: page 0 returns 10 items, so stopRefresh(0, false) runs and
                    // curPager becomes 1. Page 1 then returns [], so stopRefresh(1, true) runs and
                    // curPager stays 1.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if(info.isEmpty()) return;
                    curPager++;
                } else {
                    // A missing info list is treated like an empty page and ends loading.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure ends the refresh or load-more state and reports no more data, without
                // changing curPager, so the next attempt asks for the same page.
                if (mRec != null) mRec.stopRefresh(curPager, true);
            }
        });
    }
}
