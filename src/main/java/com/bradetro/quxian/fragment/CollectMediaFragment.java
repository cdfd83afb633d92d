/*
 * Shows the user's collected media as a paged list with pull-to-refresh, and opens a detail screen
 * when an item is tapped. initData sets up the RecyclerWrapView with a linear layout, the adapter
 * and a load listener, then starts a refresh. Refresh and load-more both run loadData, which posts
 * the user id, a flag and a page to the collect-list endpoint. The reply handler shares mDataList
 * and the inherited curPager with the listener: a refresh sets curPager to 0 so the next reply
 * replaces the list, and each non-empty reply moves curPager forward.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.ImageDetailActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.activity.VideoDetailActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.CollectMediaRecAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CollectMediaFragment extends BaseFragment {

    /**
     * Set by the generated binding class, so it must be bound before initData runs.
     */
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;
    private CollectMediaRecAdapter mAdapter;
    /**
     * Holds the items the adapter shows. The click handler reads it by adapter position, so its
     * order must match the order on screen.
     */
    private ArrayList<MediaBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_media;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new CollectMediaRecAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                // The holder's view type picks the screen: type 1 opens the image screen, 3 the
                // video screen and 4 the text screen. Any other type does nothing.
                int type = holder.getItemViewType();
                MediaBean collectModel = mDataList.get(position);
                if (type == 1) {
                    mActivity.startActivityWithData(collectModel, ImageDetailActivity.class);
                } else if (type == 3) {
                    mActivity.startActivityWithData(collectModel, VideoDetailActivity.class);
                } else if (type == 4) {
                    mActivity.startActivityWithData(collectModel, TextDetailActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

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
                // Setting page 0 makes the reply clear the old items instead of adding to them.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("flag", "2");
        params.put("page", getLoadpager());
        // The request is asynchronous, so curPager is read in the callback when the reply arrives,
        // not when the request is sent.
        HttpUtls.getInstance(mFragment).post("https://api.example:8081/app/frontAPI/achieveMyCollectList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<List<MediaBean>> netBean = new Gson().fromJson(json, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                List<MediaBean> modelMedias = netBean.getInfo();
                // Example: after a refresh, curPager is 0. A reply of 10 items clears the list,
                // shows those 10, calls stopRefresh(0, false) and sets curPager to 1. A later
                // empty reply adds nothing, calls stopRefresh(1, true) and leaves curPager at 1.
                if (curPager == 0) {
                    mDataList.clear();
                }
                if (modelMedias != null) {
                    mDataList.addAll(modelMedias);
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, modelMedias.isEmpty());
                    if (!modelMedias.isEmpty()) {
                        curPager++;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request tells the view to stop as if no more data exists. curPager does
                // not change.
                mRec.stopRefresh(curPager, true);
            }
        });
    }
}
