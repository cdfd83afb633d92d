/*
 * Shows one user's profile header and a paged list of NewsBean rows grouped under HistoryBean
 * headers, fetched for that user's id, with a button to follow or unfollow them. The header is
 * first filled from the Follower passed in as mData. The first page's response then replaces
 * mData, so the follow button reflects the server's attention state. Scrolling the AppBarLayout
 * swaps the full info block for a compact name title. The back, follow and avatar views are routed
 * through onViewClicked.
 */
package com.bradetro.quxian.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.HistoryAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.FollowResultBean;
import com.bradetro.quxian.bean.Follower;
import com.bradetro.quxian.bean.HistoryBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.UIUtils;
import com.bradetro.quxian.views.FollowView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FollowerActivity extends BaseActivity<Follower> {
    ImageView mLeft;
    FollowView mFollow;
    ImageView mIcon;
    RecyclerWrapView mRec;
    TextView name;
    TextView mDes;
    AppBarLayout mAppbar;
    View info;
    TextView nameTitle;
    private HistoryAdapter mAdapter;
    private ArrayList<NewsBean> mDataList;

    @Override
    protected void initData() {
        super.initData();

        // Sizes the app bar to the screen width with a 0.65 height ratio, e.g. a 1080-pixel-wide
        // screen gives a 702-pixel-high header.
        ViewGroup.LayoutParams layoutParams = mAppbar.getLayoutParams();
        layoutParams.width = UIUtils.getWidth(mActivity);
        layoutParams.height = (int) (layoutParams.width * 0.65);
        mAppbar.setLayoutParams(layoutParams);

        // The header is filled from the passed-in Follower right away, before loadData can replace
        // it with server data.
        name.setText(mData.getNickname());
        nameTitle.setText(mData.getNickname());
        mDes.setText(mData.getMood());
        Glide.with(mActivity).load(mData.getPhoto()).apply(new RequestOptions().circleCrop()).into(mIcon);

        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent is how far the bar has collapsed, from 0 when fully open to 1 when fully
                // scrolled away; e.g. offset -300 with a range of 400 gives 0.75.
                float percent = Math.abs(verticalOffset) * 1.0f / mAppbar.getTotalScrollRange();
                // Past halfway, the compact title replaces the info block. The visibility checks
                // make each swap happen once per crossing, not on every offset callback.
                if (percent > 0.5) {
                    if (info.getVisibility() == View.VISIBLE) {
                        info.setVisibility(View.GONE);
                        nameTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (info.getVisibility() == View.GONE) {
                        info.setVisibility(View.VISIBLE);
                        nameTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        // The anonymous subclass only defers to the parent's isNeedtoDraw, so it draws exactly as
        // SimpleItemDecoration does.
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity) {
            @Override
            public boolean isNeedtoDraw(int next) {
                return super.isNeedtoDraw(next);
            }
        });
        mDataList = new ArrayList<>();
        mAdapter = new HistoryAdapter(mDataList, new BaseRecAdapter.AdapterListener<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                NewsBean bean = mDataList.get(position);
                // outType picks the target: 1, 3 and 4 open activities with the bean, 2 opens its
                // link URL, and any other value does nothing.
                if (bean.getOutType() == 1) {
                    mActivity.startActivityWithData(bean, WebActivity.class);
                } else if (bean.getOutType() == 2) {
                    OpenFileUtils.openUrl(mActivity, bean.getLinkUrl());
                } else if (bean.getOutType() == 3) {//支持投票
                    mActivity.startActivityWithData(bean, WebVoteActivity.class);
                } else if (bean.getOutType() == 4) {//投票
                    mActivity.startActivityWithData(bean, VoteActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {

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
                // Unlike load-more, a refresh empties the list and redraws before requesting page
                // 0, so the list is blank while the request runs.
                curPager = 0;
                mDataList.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });
        mRec.startFresh();
    }

    /**
     * Maps attention state 1 to FollowView state 0 and every other value to 1.
     */
    private void freshState() {
        if (mData.getAttentionState() == 1) {
            mFollow.setState(0);
        } else {
            mFollow.setState(1);
        }
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // attentionId identifies the viewed user and appuserId the logged-in one.
        params.put("attentionId", "" + mData.getAppuserId());
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achieveTheAttentionInfo", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String res) {
                super.onResponse(call, res);
                NetBean<FollowResultBean> netBean = new Gson().fromJson(res, new TypeToken<NetBean<FollowResultBean>>() {
                }.getType());
                if (netBean.getInfo() != null) {
                    // 只有第一页的用户信息带关注状态，之后的页不替换 mData
                    if (curPager == 0 && netBean.getInfo().getUser() != null) {
                        // Swaps in the server's Follower, copies the wrapper's attention state
                        // onto it, then redraws the header and the button from the new object.
                        mData = netBean.getInfo().getUser();
                        mData.setAttentionState(netBean.getInfo().getAttentionState());
                        name.setText(mData.getNickname());
                        nameTitle.setText(mData.getNickname());
                        mDes.setText(mData.getMood());
                        Glide.with(mActivity).load(mData.getPhoto()).apply(new RequestOptions().circleCrop()).into(mIcon);
                        freshState();
                    }

                    // Flattens the groups: each HistoryBean becomes one header NewsBean holding it
                    // as extra data, followed by its own items. Example: two groups of 3 and 2
                    // items add 2 + 5 = 7 rows.
                    List<HistoryBean> list = netBean.getInfo().getDateList();
                    for (int i = 0; i < list.size(); i++) {
                        NewsBean dateBean = new NewsBean();
                        dateBean.setExtraData(list.get(i));
                        mDataList.add(dateBean);

                        mDataList.addAll(list.get(i).getList());
                    }
                    if (mRec != null) {
                        mRec.notifyDataChange();
                        // curPager advances only when the page had groups, so an empty page keeps
                        // the same number for the next load-more.
                        mRec.stopRefresh(curPager, list.isEmpty());
                        if (!list.isEmpty()) {
                            curPager++;
                        }
                    }
                } else {
                    // A null info is treated like an empty page.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Failure ends the refresh as if nothing came back, without moving curPager.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follower;
    }

    @Override
    public boolean isDarkStatus() {
        return false;
    }

    /**
     * Click handler for the back, follow and avatar views; any other id falls through without
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.follow:
                // Follow requests are sent only when isLoginOr2login returns true.
                if (UserManager.isLoginOr2login()) {
                    follow();
                }
                break;
            case R.id.icon:
                // Passes the photo value itself, not the Follower, to ImageActivity.
                startActivityWithData(mData.getPhoto(), ImageActivity.class);
                break;
        }
    }

    /**
     * Holds the state sent by the latest follow call so that the success callback can store it on
     * mData.
     */
    private int mTargetState;

    private void follow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // 1 is sent as 2 and anything else as 1, so each tap requests the opposite of the current
        // state.
        if (mData.getAttentionState() == 1) {
            mTargetState = 2;
        } else {
            mTargetState = 1;
        }
        params.put("state", mTargetState + "");
        params.put("attentionId", mData.getAppuserId() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/attentionAppuser", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String res) {
                super.onResponse(call, res);
                NetBean netBean = new Gson().fromJson(res, NetBean.class);
                MyApplication.show(netBean.getMessage());
                // Only a 200 result changes mData and the button; other results leave both as they
                // were and just show the message.
                if (netBean.getResult() == 200) {
                    mData.setAttentionState(mTargetState);
                    freshState();
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(getString(R.string.handle_faild));
            }
        });
    }
}
