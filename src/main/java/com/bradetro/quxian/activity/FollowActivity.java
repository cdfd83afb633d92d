/*
 * Shows pages of the users that the current user follows, and lets each row be followed or
 * unfollowed. A refresh resets curPager to 0; load-more reuses the same loader. The loader posts
 * the page and user id and appends the returned Follower list, clearing the list first on page 0.
 * Tapping a row opens FollowerActivity with that Follower. The row's button reads the row position
 * from the view tag and posts a state change for that user.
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

//我的关注
public class FollowActivity extends BaseActivity {
    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    private ArrayList<Follower> mUsers;
    private FollowAdapter mAdapter;

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.mine_focus));
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0f));
        mUsers = new ArrayList<>();
        mAdapter = new FollowAdapter(mUsers, new BaseRecAdapter.AdapterListener<Follower>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {
                // Passes the tapped Follower itself to the next screen.
                startActivityWithData(mUsers.get(position), FollowerActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {

            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is stored on the clicked view under R.id.tag and indexes
                // mUsers.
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
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();

    }

    private void follow(int pos) {
        final Follower follower = mUsers.get(pos);
        // Does nothing unless the login check passes.
        if (!UserManager.isLoginOr2login()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        // The state sent by this request. It is applied to this row only when the server answers
        // 200.
        final int targetState;
        // A state of 1 sends 2. Any other state, including 2, sends 1.
        if (follower.getAttentionState() == 1) {
            targetState = 2;
        } else {
            targetState = 1;
        }
        map.put("state", "" + targetState);
        map.put("attentionId", "" + follower.getAppuserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/attentionAppuser", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(final Call call, final String body) {
                super.onResponse(call, body);
                NetBean netBean = new Gson().fromJson(body, NetBean.class);
                MyApplication.show(netBean.getMessage());
                // On any other result the row keeps its old state. The server's message is shown
                // either way.
                if (netBean.getResult() == 200) {
                    follower.setAttentionState(targetState);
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

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // Page number from getLoadpager, which the base activity provides.
        map.put("page", getLoadpager());
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achieveMyAttentionList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(final Call call, final String body) {
                super.onResponse(call, body);
                LogUtils.w(body);
                NetBean<List<Follower>> netBean = new Gson().fromJson(body, new TypeToken<NetBean<List<Follower>>>() {
                }.getType());
                List<Follower> result = netBean.getInfo();
                // Page 0 starts over, so the old list is cleared before the new page is added.
                if (curPager == 0) {
                    mUsers.clear();
                    mRec.notifyDataChange();
                }
                if (result != null) {
                    mUsers.addAll(result);
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, result.isEmpty());
                    // curPager moves on only after a non-empty page. After an empty answer, the
                    // next load runs with the same curPager.
                    if (!result.isEmpty()) {
                        curPager++;
                    }

                } else {
                    // A missing info field ends loading the same way as an empty page.
                    mRec.stopRefresh(curPager, true);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request ends the refresh the same way as an empty page, and curPager
                // stays unchanged.
                mRec.stopRefresh(curPager, true);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }
}
