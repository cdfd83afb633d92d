/*
 * Shows a paged list of Follower records fetched for the logged-in user, and lets each row toggle
 * a follow relation. initData sets up the list, its adapter and a refresh/load-more listener, then
 * starts a refresh. Each refresh or load-more runs loadData, which posts the current page and then
 * either replaces or extends mUsers. A row click opens FollowerActivity for that Follower. A click
 * on a view tagged with its position runs follow, which posts the flipped attention state and
 * updates the row only when the server answers 200.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.FollowAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FollowByActivity extends BaseActivity {


    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    private FollowAdapter mAdapter;
    private ArrayList<Follower> mUsers;

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.mine_fans));

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));

        mUsers = new ArrayList<>();
        // Item clicks index into mUsers, so the positions the adapter reports must follow that
        // list's order.
        mAdapter = new FollowAdapter(mUsers, new BaseRecAdapter.AdapterListener<Follower>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {
                startActivityWithData(mUsers.get(position), FollowerActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {

            }
        });

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view must carry its row position as an Integer under R.id.tag; the
                // unboxing cast throws if the tag is absent or of another type.
                int pos = (int) v.getTag(R.id.tag);
                follow(pos);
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
                // Resetting to page 0 makes loadData clear mUsers only when the response arrives,
                // so the old rows stay visible until then.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    /**
     * Set by follow before the request and read back in its success callback to record the new
     * state.
     */
    private int mTargetState;

    private void follow(int pos) {
        Follower user = mUsers.get(pos);
        if (UserManager.isLoginOr2login()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("appuserId", UserManager.getUserId());
            // Flips the relation: state 1 is sent as 2 and any other value as 1, e.g. 0 becomes 1.
            if (user.getAttentionState() == 1) {
                mTargetState = 2;
            } else {
                mTargetState = 1;
            }
            params.put("state", mTargetState + "");
            params.put("attentionId", user.getAppuserId() + "");
            HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/attentionAppuser", params, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String res) {
                    super.onResponse(call, res);
                    NetBean netBean = new Gson().fromJson(res, NetBean.class);
                    MyApplication.show(netBean.getMessage());
                    // Only result 200 updates the Follower; any other result just shows the server
                    // message.
                    if (netBean.getResult() == 200) {
                        user.setAttentionState(mTargetState);
                        mRec.notifyDataChange();
                    }

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                    MyApplication.show(mActivity.getString(R.string.handle_faild));
                }
            });


        }
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achieveAttentionMeList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String res) {
                super.onResponse(call, res);
                LogUtils.w(res);
                // The TypeToken keeps the generic List<Follower> type, so Gson builds Follower
                // objects rather than maps.
                NetBean<List<Follower>> netBean = new Gson()
                        .fromJson(res, new TypeToken<NetBean<List<Follower>>>() {
                        }.getType());
                List<Follower> followers = netBean.getInfo();
                // Page 0 means a refresh, so earlier rows are dropped before the new ones are
                // added.
                if (curPager == 0) {
                    mUsers.clear();
                }
                if (followers != null) {
                    mUsers.addAll(followers);
                    mRec.notifyDataChange();
                    // Example: a refresh returning 10 followers fills the list, reports not-empty
                    // and moves curPager from 0 to 1; a later empty page reports empty and leaves
                    // curPager unchanged.
                    mRec.stopRefresh(curPager, followers.isEmpty());
                    if (!followers.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A null info is reported like an empty page.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request is reported as an empty result and does not advance curPager.
                mRec.stopRefresh(curPager, true);

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }
}
