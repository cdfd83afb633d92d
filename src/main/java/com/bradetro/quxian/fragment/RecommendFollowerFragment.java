/*
 * Lists recommended users page by page and lets the current user follow or unfollow each one.
 * initData builds the list and adapter, sends a row tap to FollowerActivity and a tap on the
 * follow control to follow, then starts a refresh. refresh resets curPager and empties mUsers
 * before loadData, and loadMore calls loadData for the next page. follow posts the opposite
 * attention state and updates the row only on result 200. onUserChange starts the refresh again
 * for the new user.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.FollowRecommendAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class RecommendFollowerFragment extends BaseFragment {

    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    private ArrayList<Follower> mUsers;
    private FollowRecommendAdapter mAdapter;
    /**
     * Holds the state requested by the latest follow call; the response callback reads it when the
     * reply arrives.
     */
    private int mTargetState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_follower;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f,0));
        mUsers = new ArrayList<>();
        mAdapter = new FollowRecommendAdapter(mUsers, new BaseRecAdapter.AdapterListener<Follower>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {
                mActivity.startActivityWithData(mUsers.get(position), FollowerActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Follower> holder, int position) {

            }
        });
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position comes from the view's R.id.tag tag and is unboxed to an int
                // here.
                int position = (int) v.getTag(R.id.tag);
                follow(position);
            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void refresh() {
                curPager = 0;
                mUsers.clear();
                loadData();
            }

            @Override
            public void loadMore() {
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void follow(int position) {
        final Follower follower = mUsers.get(position);
        // Without a logged-in user, no request is sent and the row stays as it is.
        if (!UserManager.isLoginOr2login()) return;
        Map<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // State 1 means followed, so it becomes 2; any other value becomes 1. For example, a
        // follower with state 0 gets a request with state 1.
        if (follower.getAttentionState() == 1){
            mTargetState = 2;// 取消关注
        }else {
            mTargetState = 1;// 关注
        }
        params.put("state", mTargetState + "");
        params.put("attentionId", follower.getAppuserId() + "");
        HttpUtls.getInstance(mFragment).post("https://app.example:8081/quxian/frontAPI/attentionAppuser", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // The message is shown for every reply, whatever its result code.
                NetBean netBean = new Gson().fromJson(json, NetBean.class);
                MyApplication.show(netBean.getMessage());
                if (netBean.getResult() == 200){
                    // 修改状态
                    follower.setAttentionState(mTargetState);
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
        Map<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mFragment).post("https://app.example:8081/quxian/frontAPI/achieveRecommendAttentionList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                NetBean<List<Follower>> netBean = new Gson().fromJson(json, new TypeToken<NetBean<List<Follower>>>(){}.getType());
                List<Follower> data = netBean.getInfo();
                // A null info leaves the list as it is; an empty list is added but does not
                // advance curPager.
                if (data != null){
                    mUsers.addAll(data);
                    mRec.notifyDataChange();
                    if (!data.isEmpty()) curPager ++;
                }
                // This runs after curPager is advanced, so a first page of 10 gives stopRefresh(1,
                // false), while a null or empty page gives stopRefresh(0, true). The result code
                // is not checked here.
                mRec.stopRefresh(curPager,data == null || data.isEmpty());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure passes true, the same flag used for an empty page, and keeps curPager.
                mRec.stopRefresh(curPager,true);
            }
        });
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // The null check skips the refresh while the view is not bound, since mRec is only set by
        // the view binding.
        if (mRec != null) mRec.startFresh();
    }

}
