/*
 * Lists the user's coupons in a RecyclerWrapView with refresh. Each load posts the user id with
 * state "3" and fills mDataList from the response. When mData holds a MediaBean, tapping a coupon
 * acts as a picker. A coupon with state 0 whose use condition the item's price reaches is returned
 * with result code 200 and the screen closes, and other taps show a toast. curPager decides
 * whether a response replaces the list (0) or appends to it.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.CouponAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.Coupon;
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

public class CouponActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    private CouponAdapter mAdapter;
    private ArrayList<Coupon> mDataList;

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.coupon));

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity,20));

        mDataList = new ArrayList<>();
        // The adapter shares mDataList, so the load callback edits that list in place and then
        // calls notifyDataChange.
        mAdapter = new CouponAdapter(mDataList, new BaseRecAdapter.AdapterListener<Coupon>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Coupon> holder, int position) {
                // only selectable when picking a coupon for a paid item
                if (mData != null){
                    if (mData instanceof MediaBean){
                        Coupon coupon = mDataList.get(position);
                        MediaBean  mediaBean = (MediaBean) mData;
                        // Only state 0 is selectable; every other state shows the '优惠券无法使用' toast.
                        if (coupon.getState() == 0) {

                            // useCondition is a string parsed with Double.valueOf, so a
                            // non-numeric value throws. Example: price 50.0 with useCondition "30"
                            // passes, and "80" shows codition_error.
                            if (mediaBean.getPrice() >= Double.valueOf(coupon.getUseCondition())) {
                                // The launching intent is reused as the result, so the caller
                                // reads the chosen coupon from the "coupon" extra.
                                Intent intent = getIntent();

                                intent.putExtra("coupon", coupon);
                                setResult(200, intent);
                                finish();
                            } else {
                                MyApplication.show(getString(R.string.codition_error));
                            }
                        } else {
                            MyApplication.show("优惠券无法使用");
                        }
                    }
                    

                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Coupon> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting to 0 makes the next response clear mDataList before adding.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();

    }

    private void loadData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("state", "3");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/getCouponInfoByAppuser", map
                , new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String s) {
                        super.onResponse(call, s);
                        NetBean<List<Coupon>> netBean = new Gson().fromJson(s,
                                new TypeToken<NetBean<List<Coupon>>>() {
                                }.getType());
                        // Only a page-0 response replaces the list; later pages append to it.
                        if (curPager == 0) {
                            mDataList.clear();
                        }
                        List<Coupon> coupons = netBean.getInfo();
                        // A null info still refreshes the view and ends the refresh as empty,
                        // leaving earlier items in place unless curPager was 0.
                        if (netBean.getInfo() != null) {
                            mDataList.addAll(netBean.getInfo());
                            mRec.notifyDataChange();
                            // The second argument tells the view whether the page came back empty.
                            mRec.stopRefresh(curPager, netBean.getInfo().isEmpty());
                            if (!coupons.isEmpty()) {
                                // curPager advances only on a non-empty page, so an empty reply
                                // keeps the same page number.
                                curPager++;
                            }
                        } else {
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, true);
                        }
                    }


                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A failed request ends the spinner and reports no more data, leaving
                        // mDataList unchanged.
                        mRec.stopRefresh(curPager, true);
                    }
                });
    }


}
