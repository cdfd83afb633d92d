/*
 * Shows the user's remaining score on an arc gauge above a paged list of score records. In
 * initData, refresh resets curPager to 0 and load-more keeps it, and both call loadData. loadData
 * treats a page 0 response as a fresh start: it clears the rows and updates the gauge from the
 * totals. It then appends the page's records and advances curPager when any arrived.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.ScoreHistory;
import com.bradetro.quxian.bean.SignBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.ArcPercentView;
import com.bradetro.quxian.views.ScoreHistoryAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

public class ScoreDetailActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.percent)
    ArcPercentView mPercent;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    private ScoreHistoryAdapter mAdapter;
    private ArrayList<ScoreHistory> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.score_detail));
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new ScoreHistoryAdapter(mDataList, new BaseRecAdapter.AdapterListener<ScoreHistory>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<ScoreHistory> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<ScoreHistory> holder, int position) {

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
                // Old rows are not cleared here. They stay on screen until the page 0 response
                // clears them in loadData.
                curPager=0;
                loadData();
            }
        });
        mRec.startFresh();
    }


    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achieveScoreRecord", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                NetBean<SignBean> netBean = new Gson().fromJson(result, new TypeToken<NetBean<SignBean>>() {
                }.getType());
                SignBean signBean = netBean.getInfo();
                if (signBean!=null){
                    List<ScoreHistory> info=signBean.getRecord();
                    // Only page 0 responses update the gauge, reading the totals from the same
                    // SignBean that carries the first page of records.
                    if (curPager==0){
                        mDataList.clear();
                        // Example: getGet 200 and getUse 50 give a remaining of 150, a label
                        // showing 150, and a percent of 150/200 = 0.75.
                        int remaining=signBean.getGet()-signBean.getUse();
                        mPercent.setText(String.format("剩余%d",remaining));
                        // Float.valueOf makes this a float division; with two ints, 150/200 would
                        // give 0. If getGet is 0, the result is NaN or infinity rather than an
                        // exception.
                        float percent=Float.valueOf(remaining)/signBean.getGet();
                        mPercent.setPercent(percent);
                    }

                    mDataList.addAll(info);
                    mRec.notifyDataChange();
                    // Passes true when the page was empty. curPager only moves on a non-empty
                    // page, so otherwise load-more retries the same page.
                    mRec.stopRefresh(curPager,info.isEmpty());
                    if (!info.isEmpty())
                        curPager++;
                }
            }

            @Override
            public void onFailure(Call call, final Exception e) {
                super.onFailure(call, e);
                mRec.stopRefresh(curPager, true);
            }
        });
    }

}
