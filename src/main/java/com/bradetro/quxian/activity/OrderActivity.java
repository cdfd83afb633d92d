/*
 * Lists the current user's orders in a refreshable, pageable list. initData attaches an adapter
 * over mDataList and a listener: refresh resets the inherited page counter curPager, and load-more
 * leaves it as it is. Both call loadOrders, which posts the user id, a page value and a fixed
 * flag, then merges the parsed orders into mDataList. The network callback and the adapter share
 * mDataList, so the list must be filled in place and never replaced.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.OrderAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.Order;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrderActivity extends BaseActivity {

    RecyclerWrapView mRec;
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    private OrderAdapter mAdapter;
    private ArrayList<Order> mDataList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.order));
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity,10));
        mDataList = new ArrayList<>();
        // Both item callbacks are empty, so tapping or long-pressing an order has no effect.
        mAdapter = new OrderAdapter(mDataList, new BaseRecAdapter.AdapterListener<Order>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Order> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Order> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadOrders();
            }

            @Override
            public void refresh() {
                // Resetting paging makes the callback treat the next response as the first page
                // and clear the old rows.
                curPager = 0;
                loadOrders();
            }
        });
        mRec.startFresh();
    }

    private void loadOrders(){
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // The page value comes from the inherited getLoadpager helper; curPager is what the
        // callback advances after each non-empty page.
        params.put("page", getLoadpager());
        params.put("flag", "3");
        HttpUtls.getInstance(mActivity).post("https://quxian.example:8081/quxian/frontAPI/achieveMyOrderList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<Order>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<Order>>>() {
                }.getType());
                // On the first page the previous rows are cleared, so a refresh does not show
                // duplicates.
                if (curPager == 0) {
                    mDataList.clear();
                }
                List<Order> orders = netBean.getInfo();
                // When info is null, the update is skipped and so is the stopRefresh call.
                if (orders != null) {
                    mDataList.addAll(orders);
                    mRec.notifyDataChange();
                    // For example, if the second page (curPager 1) returns no orders, this gives
                    // stopRefresh(1, true) and curPager stays at 1.
                    mRec.stopRefresh(curPager, orders.isEmpty());
                    if (!orders.isEmpty()) {
                        curPager++;
                    }
                }
            }
            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure ends loading as if the page were empty, and curPager is not advanced.
                mRec.stopRefresh(curPager,true);
            }
        });
        }
}
