/*
 * Profile page: a header with avatar, name, VIP mark, mood and coin, level and fan counts, above a
 * paged grid of resource items. freshUser draws the header from MyApplication.cUser, or from
 * logged-out defaults. loadUserState runs on resume and on network changes, merges fresh score,
 * level and fan counts into that shared user, then redraws. The grid pages through loadData with
 * the same curPager scheme as a refreshable list. onViewClicked routes taps to activities, and
 * invite opens a share sheet that reports a completed share to the server.
 */
package com.bradetro.quxian.fragment;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.BrokeListActivity;
import com.bradetro.quxian.activity.CollectActivity;
import com.bradetro.quxian.activity.DraftActivity;
import com.bradetro.quxian.activity.FeedbackActivity;
import com.bradetro.quxian.activity.FollowByActivity;
import com.bradetro.quxian.activity.HistoryActivity;
import com.bradetro.quxian.activity.NotifyActivity;
import com.bradetro.quxian.activity.OrderActivity;
import com.bradetro.quxian.activity.SettingActivity;
import com.bradetro.quxian.activity.SignActivity;
import com.bradetro.quxian.activity.TextDetailActivity;
import com.bradetro.quxian.activity.UserInfoActivity;
import com.bradetro.quxian.activity.VipActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.ServiceAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.ServiceBean;
import com.bradetro.quxian.bean.SignBean;
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.LogUtils;
import com.bradetro.quxian.views.NotifyImageView;
import com.bradetro.quxian.views.TextImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MineFragment extends BaseFragment {
    ImageView mIcon;
    TextView mDes;
    /**
     * Holds the object last read by freshUser. This is the shared MyApplication.cUser, so setScore
     * in loadCoin changes the global user before saving it.
     */
    private User mCUser;
    private GridLayoutManager layoutManager;
    private ServiceAdapter mAdapter;
    private List<ServiceBean> mData;
    TextImageView mName;
    TextView score;
    TextView level;
    TextView gift;
    TextView balance;
    RecyclerWrapView mRec;
    ImageView mMineBg;
    NotifyImageView notifyImageView;
    LinearLayout mSign;
    /**
     * Most targets open only when UserManager.isLoginOr2login() returns true; otherwise nothing
     * starts here. Messages, settings, feedback and invite open without that check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_icon://个人
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, UserInfoActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIcon, getString(R.string.daily_sign_tra_name)).toBundle());
                break;
            case R.id.collect://收藏夹
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, CollectActivity.class));
                break;
            case R.id.history://历史记录
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, HistoryActivity.class));
                break;

            case R.id.craft://草稿
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, DraftActivity.class));
                break;
            case R.id.wallet://我的钱包
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, OrderActivity.class));
                break;
            case R.id.notify://消息
                startActivity(new Intent(mActivity, NotifyActivity.class));
                // The message badge is hidden as soon as the message screen is opened.
                notifyImageView.setShow(false);
                break;
            case R.id.mine_setting://设置
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.message://信息
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, BrokeListActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.mine_sign://签到
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, SignActivity.class), ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mIcon, getString(R.string.daily_sign_tra_name)).toBundle());
                break;
            case R.id.invite://分享
                invite();
                break;
            case R.id.gift://被关注
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, FollowByActivity.class));
                break;
            case R.id.score://vip
                if (UserManager.isLoginOr2login())
                    startActivity(new Intent(mActivity, VipActivity.class));
               break;
        }
    }

    Unbinder unbinder;
    View invite;
    View mineSetting;
    View history;
    View craft;
    View message;
    View collect;
    View notify;
    View bookshelf;
    View wallet;
    View feedback;
    View create;
    View scan;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // Drawing the cached user first means the header shows something before any network
        // response arrives.
        freshUser();
        // Network changes only refresh the header state, not the resource grid.
        NetworkStateHelper.INSTANCE.register(netListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToWifi() {
                loadUserState();
            }

            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadUserState();
            }

            @Override
            public void onDisconnected() {

            }
        });
        mData = new ArrayList<>();
        layoutManager = new GridLayoutManager(mActivity, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 0 span all 4 columns, and other types take 1, so four regular
                // items share a row. mAdapter is assigned below; the lookup is only consulted once
                // mRec lays out with the adapter set.
                if (mAdapter.getItemViewType(position) == 0) return 4;
                return 1;
            }
        });
        mRec.setLayoutManager(layoutManager);
        mAdapter = new ServiceAdapter(mData, new BaseRecAdapter.AdapterListener<ServiceBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<ServiceBean> holder, int position) {
                mActivity.startActivityWithData(mData.get(position), TextDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<ServiceBean> holder, int position) {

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
                // Unlike a clearing refresh, the list is emptied only when the page-0 response
                // arrives, so old items stay visible until they are replaced.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user state is re-fetched each time the fragment resumes, not only when the view is
        // created.
        loadUserState();
    }

    /**
     * 金币
     */
    private void loadCoin() {
        // Nothing is requested when no user is logged in.
        if (UserManager.isLogin()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("appuserId", UserManager.getUserId());
            HttpUtls.getInstance(mActivity).post("https://app-server.example:8081/app/frontAPI/achievePersonalScore", params, new HttpUtls.RealCallback() {
                @Override
                public void onResponse(Call call, String result) {
                    super.onResponse(call, result);
                    SignBean signBean = new Gson().<NetBean<SignBean>>fromJson(result, new TypeToken<NetBean<SignBean>>() {
                    }.getType()).getInfo();
                    if (signBean != null) {
                        int allScore = signBean.getAllScore();
                        // Example: allScore 120 is shown as "120" and "金币" on two lines.
                        score.setText(String.format("%d\n金币", allScore));
                        // The user is saved only when the score actually changed, which avoids a
                        // write on every response.
                        if (allScore != mCUser.getScore()) {
                            mCUser.setScore(allScore);
                            UserManager.saveUser(mCUser);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    super.onFailure(call, e);
                }
            });
        }
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "1");
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mFragment).post("https://app-server.example:8081/app/frontAPI/achieveWenkuResourceListByOrder", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                // The view can be unbound before the response arrives.
                if (mRec == null) return;
                NetBean<List<ServiceBean>> netBean = new Gson().fromJson(result, new TypeToken<NetBean<List<ServiceBean>>>() {
                }.getType());
                // Clearing on the page-0 response makes a refresh replace the list with the new
                // data in one step.
                if (curPager == 0) mData.clear();
                List<ServiceBean> info = netBean.getInfo();
                if (info != null) {
                    mData.addAll(info);
                    mRec.notifyDataChange();
                    // Example: page 0 returns 8 items, so they are shown, stopRefresh(0, false)
                    // runs and curPager becomes 1. An empty later page stops paging and leaves
                    // curPager unchanged.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (info.isEmpty()) return;
                    curPager++;
                } else {
                    // A notify is still needed because the list may have just been cleared for
                    // page 0.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure the loading state ends and no more data is reported, leaving curPager
                // unchanged.
                if (mRec != null)
                    mRec.stopRefresh(curPager, true);
            }
        });
    }

    /**
     * 最新状态
     */
    private void loadUserState() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mFragment).post("https://app-server.example:8081/app/frontAPI/achieveUserState", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                User info = new Gson().<NetBean<User>>fromJson(result, new TypeToken<NetBean<User>>() {
                }.getType()).getInfo();
                // Only score, level and fan count are copied into the existing user, and only when
                // both the response and a logged-in user exist. All other user fields stay as they
                // were.
                if (info != null && MyApplication.cUser != null) {
                    MyApplication.cUser.setScore(info.getScore());
                    MyApplication.cUser.setLevel(info.getLevel());
                    MyApplication.cUser.setFsNum(info.getFsNum());
                    freshUser();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Failures are only logged, and the header keeps its previous values.
                LogUtils.w(e.getMessage());
            }
        });
    }

    private void freshUser() {
        mCUser = MyApplication.cUser;
        if (mCUser != null) {
            // The avatar is cropped to a circle and falls back to default_icon if loading fails.
            Glide.with(mActivity).load(mCUser.getHeadIcon()).apply(new RequestOptions().error(R.drawable.default_icon).circleCrop()).into(mIcon);
            mName.setText(mCUser.getNickName());
            // An isVip value of 1 shows the VIP icon; any other value shows the non-VIP icon.
            if (mCUser.getIsVip() == 1) mName.setSrc(R.drawable.vip_icon);
            else mName.setSrc(R.drawable.unvip);
            mDes.setText(mCUser.getMood());
            score.setText(String.format("%d\n金币", mCUser.getScore()));
            // Example: level 3 renders as "LV3" over "等级".
            level.setText(String.format("LV%d\n等级", mCUser.getLevel()));
            gift.setText(String.format("%d\n粉丝", mCUser.getFsNum()));
        } else {
            // Logged-out defaults: the default avatar, 0 coins, level 1 and 0 fans.
            mIcon.setImageResource(R.drawable.default_icon);
            mName.setText("未登录");
            mName.setSrc(R.drawable.unvip);
            mDes.setText("输入你的个性签名吧！");
            score.setText(String.format("%d\n金币", 0));
            level.setText(String.format("LV%d\n等级", 1));
            gift.setText(String.format("%d\n粉丝", 0));
        }
    }


    private void invite() {
        OnekeyShare oks = new OnekeyShare();
        // Only a completed share posts inviteFriend with the user id, and that response is
        // ignored. Share errors and cancellations are ignored too.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                HashMap<String, String> params = new HashMap<>();
                params.put("appuserId", UserManager.getUserId());
                HttpUtls.getInstance(mFragment).post("https://app-server.example:8081/app/frontAPI/inviteFriend", params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String result) {
                        super.onResponse(call, result);

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The share content uses the app name as title and site, the download link as title, page
        // and site URL, and the app description as text and comment.
        oks.setTitle(getString(R.string.app_name));

        oks.setTitleUrl("http://download.example/app");

        oks.setText(getString(R.string.app_des));

        oks.setImageUrl("https://app-server.example:8081/app/plug-in-ui/project/download/img/logo.png");

        oks.setUrl("http://download.example/app");

        oks.setComment(getString(R.string.app_des));

        oks.setSite(getString(R.string.app_name));

        oks.setSiteUrl("http://download.example/app");

        // The share sheet is shown from the host activity after all fields are set.
        oks.show(mActivity);
    }

    @Override
    public void onUserChange(User user) {
        // The header is redrawn whenever the current user changes, such as on login or logout.
        super.onUserChange(user);
        freshUser();
    }
}
