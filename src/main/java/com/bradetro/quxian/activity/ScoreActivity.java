/*
 * Shows the user's score total and a paged history of score records, and opens ScoreGetActivity
 * from the earn button. initData shows a zero placeholder, requests the total with loadScore, and
 * then wires the list. The refresh callback resets the page counter and clears the rows before
 * calling loadData, while load-more calls loadData with the current counter. loadData appends each
 * returned page to mDataList, which the adapter shares, and advances curPager only when the page
 * had records.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.ScoreBean;
import com.bradetro.quxian.bean.ScoreHistory;
import com.bradetro.quxian.bean.SignBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.ScoreHistoryAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class ScoreActivity extends BaseActivity {


    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    @BindView(R.id.earn)
    TextView mEarn;
    @BindView(R.id.score)
    TextView mScore;
    private ScoreHistoryAdapter mAdapter;
    /**
     * Same list instance the adapter renders. Rows change only by mutating this list and then
     * calling notifyDataChange; the field is never reassigned after initData.
     */
    private ArrayList<ScoreHistory> mDataList;
    private AlertDialog.Builder mBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.score));
        // Placeholder shown until loadScore's response replaces it. It stays if the request fails
        // or the response has no info.
        mScore.setText("0积分");
        loadScore();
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
                curPager=0;
                mDataList.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });
        // Called after the adapter and load listener are set, so whatever the refresh triggers
        // finds both in place.
        mRec.startFresh();
    }

    private void loadScore() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achievePersonalScore", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                // The body is read as a NetBean wrapping a SignBean. Only getAllScore is used
                // here, and %d requires it to be an integral type or String.format throws.
                NetBean<SignBean> netBean = new Gson().fromJson(result, new TypeToken<NetBean<SignBean>>() {
                }.getType());
                SignBean signBean = netBean.getInfo();
                if (signBean!=null){
                    mScore.setText(String.format("%d积分",signBean.getAllScore()));
                }
            }

            @Override
            public void onFailure(Call call, final Exception e) {
                super.onFailure(call, e);
            }
        });
    }


    private void exchange(ScoreBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        // Concatenating with an empty string turns the coupon id into the String that the
        // parameter map requires.
        map.put("dataId", bean.getCouponId()+"");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/exchangeCoupon", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                MyApplication.show("兑换成功");
            }

            @Override
            public void onFailure(Call call, final Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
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
                    if (mRec!=null){
                        mDataList.addAll(info);
                        mRec.notifyDataChange();
                        // The second argument is true when this page had no records. For example,
                        // a first page of 10 records calls stopRefresh(0, false), and curPager
                        // then becomes 1, so load-more asks for the next page.
                        mRec.stopRefresh(curPager,info.isEmpty());
                    }

                    // An empty page leaves curPager unchanged, so a later load-more asks for the
                    // same page again.
                    if (!info.isEmpty())
                        curPager++;
                } else {
                    // A response without info ends the refresh with the same true flag as an empty
                    // page or a network failure.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, final Exception e) {
                super.onFailure(call, e);
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    @Override
    public boolean isDarkStatus() {
        return false;
    }
    @OnClick(R.id.earn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.earn:
                startActivity(new Intent(mActivity,ScoreGetActivity.class));
                break;
        }
    }
}
