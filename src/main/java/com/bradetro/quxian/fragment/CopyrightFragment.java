/*
 * Shows the signed-in user's list of followed users in a pull-to-refresh list. Pages are fetched
 * from the server as JSON and appended to mUsers, which the FollowAdapter renders directly.
 * initData wires the adapter, the refresh and load-more callbacks and a network-change listener,
 * then starts a refresh. Every path ends in loadData, which posts the page counter and user id and
 * advances curPager only when a page returns items. onUserChange empties the list on sign-out and
 * refreshes on sign-in.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.FollowerActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.FollowAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 关注页面
 */
public class CopyrightFragment extends BaseFragment {
    RecyclerWrapView mRec;//跟随者
    private FollowAdapter mAdapter;
    /**
     * Shared with FollowAdapter, so every add or clear here must be followed by a notify call
     * before it shows on screen.
     */
    private ArrayList<Follower> mUsers;
    View findBg;

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity,0.5f,0f));
        mUsers = new ArrayList<>();
        mAdapter = new FollowAdapter(mUsers, new BaseRecAdapter.AdapterListener<Follower>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<Follower>holder, int position) {
                // The position indexes mUsers, the same list the adapter was built on.
                mActivity.startActivityWithData(mUsers.get(position), FollowerActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<Follower>holder, int position) {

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
                // Refresh only reloads for a signed-in user; otherwise it just ends the refresh
                // indicator and leaves the list and page counter as they are.
                if(UserManager.isLogin()){
                    // Resets to the first page and empties the list first, so the reply to
                    // loadData replaces the content rather than appending to it.
                    curPager = 0;
                    mUsers.clear();
                    mRec.notifyDataChange();
                    loadData();
                }else{
                    mRec.stopRefresh(curPager,true);
                }
            }
        });
        mRec.startFresh();//开始刷新

        // The listener is also kept in netListener. A switch to mobile data or wifi fetches the
        // page at curPager and appends it, while a disconnect does nothing.
        NetworkStateHelper.INSTANCE.register(netListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));//网络状态改变
                loadData();
            }
            @Override
            public void onChangeToWifi() {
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
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mFragment)
                .post("https://app.example:8081/quxian/frontAPI/achieveMyAttentionList",params,new HttpUtls.RealCallback(){
                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);
                        NetBean<List<Follower>>netBean = new Gson().fromJson(json, new TypeToken<NetBean<List<Follower>>>(){}.getType());
                        List<Follower>users = netBean.getInfo();
                        if (users != null) {
                            mUsers.addAll(users);
                            mRec.notifyDataChange();
                        // Worked case: on the first load curPager is 0; ten followers arrive,
                        // curPager becomes 1 and stopRefresh gets (1, false). An empty or missing
                        // list keeps curPager and passes true.
                        if (!users.isEmpty()) curPager++;
                        }
                        mRec.stopRefresh(curPager, users == null || users.isEmpty());//停止刷新
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        mRec.stopRefresh(curPager, true);
                    }
                });
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // A null user means signed out, so the list is cleared at once without a request; any
        // other user starts a fresh load.
        if (user == null) {
            mUsers.clear();
            mAdapter.notifyDataSetChanged();
        }else{
            mRec.startFresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copyright;
    }
}
