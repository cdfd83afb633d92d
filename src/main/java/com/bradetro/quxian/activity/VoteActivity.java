/*
 * Shows one vote campaign passed in as mData: a web page of its link, header counters and a
 * poster, and a two-column grid of vote options loaded page by page. freshData is the single
 * loader; it runs on start, when the scroll layout reaches its bottom, and when the sort radio
 * changes, while the loading flag and the disabled radio keep requests from piling up. Tapping an
 * option opens its detail screen, and its vote button casts a vote and adds the server's returned
 * count to that option. On start it also reports the content as read, and the header buttons open
 * the rules, the search screen or a share panel.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.GridItemDecoration;
import com.bradetro.quxian.adapter.VoteAdapter;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.VoteBean;
import com.bradetro.quxian.bean.VoteInfoBean;
import com.bradetro.quxian.bean.VoteItembean;
import com.bradetro.quxian.manager.JsMethodManager;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.NormalWebChrome;
import com.bradetro.quxian.views.NormalWebClient;
import com.bradetro.quxian.views.RadioView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VoteActivity extends BaseActivity<NewsBean> {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.vote_state)
    TextView voteState;
    @BindView(R.id.vote_sign_num)
    TextView voteSignNum;
    @BindView(R.id.vote_vote_num)
    TextView voteVoteNum;
    @BindView(R.id.vote_access_num)
    TextView voteAccessNum;
    @BindView(R.id.role)
    View role;
    @BindView(R.id.m_web)
    WebView mWeb;
    @BindView(R.id.m_sort)
    RadioView mSort;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.vote_scroll)
    ConsecutiveScrollerLayout voteScroll;

    private WebSettings mSettings;


    /**
     * Options shown by the grid; freshData appends to it and vote changes counts in place, so the
     * adapter is notified after each change.
     */
    public ArrayList<VoteItembean> voteItembeans;
    public VoteAdapter adapter;
    /**
     * Index of the chosen sort radio, sent to the server as flag curSelect + 1, so the first
     * option sends 1.
     */
    public int curSelect;
    //加载中，滑到底部时不再重复请求同一页
    private boolean loading;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void initData() {
        super.initData();
        initTop("投票");
        initWebView();
        // The page loads the link mData holds on entry; freshData later overwrites linkUrl with
        // the campaign rule, which the rules screen then receives through mData.
        mWeb.loadUrl(mData.getLinkUrl());
        // Two columns, spaced by GridItemDecoration with 10.
        rec.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rec.addItemDecoration(new GridItemDecoration(mActivity, 10));
        voteItembeans = new ArrayList<>();
        adapter = new VoteAdapter(voteItembeans, new AdapterListenerImp<VoteItembean>() {

            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<VoteItembean> holder, int position) {
                super.onItemClick(holder, position);
                VoteItembean voteItembean = voteItembeans.get(position);
                mActivity.startActivityWithData(voteItembean, mData, VoteDetailActivity.class);
            }
        });
        adapter.setmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position under R.id.tag on the vote button; the
                // vote is sent only when isLoginOr2login returns true.
                int position = (int) v.getTag(R.id.tag);
                if (UserManager.isLoginOr2login()) {
                    vote(voteItembeans.get(position));
                }
            }
        });
        rec.setAdapter(adapter);

        voteScroll.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollY, int oldScrollY) {
                // loading is set before the request is posted, so the many scroll callbacks fired
                // while resting at the bottom start only one request.
                if (voteScroll.isScrollBottom() && !loading) {
                    //上拉刷新
                    freshData();

                }
            }
        });
        mSort.setRadioChangeInterface(new RadioView.RadioChangeInterface() {
            @Override
            public void onChange(int oldSelect, int newSelect) {
                // Choosing the sort already selected does nothing. A new sort resets curPager to 0
                // so the next reply replaces the list, and the radio stays disabled until that
                // request answers or fails.
                if (curSelect != newSelect) {
                    curSelect = newSelect;
                    mSort.setEnabled(false);
                    curPager = 0;
                    freshData();

                }
            }
        });

        // Both requests are posted at once; the reply to read is not used.
        freshData();
        read();
    }

    private void freshData() {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("contentId", mData.getContentId() + "");
        params.put("flag", (curSelect + 1) + "");
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/quxian/frontAPI/achieveVoteInfo", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                // Cleared on both the response and the failure path; if either left it set,
                // neither scrolling nor sorting could load again.
                loading = false;
                mSort.setEnabled(true);
                Gson gson = new Gson();
                NetBean<VoteInfoBean> netBean = gson.fromJson(s, new TypeToken<NetBean<VoteInfoBean>>() {
                }.getType());
                // A null rec means the bound views have been cleared, and the reply is then
                // ignored.
                if (netBean != null && rec != null) {
                    VoteInfoBean info = netBean.getInfo();
                    if (info != null) {
                        mData.setLinkUrl(info.getRule());
                        int state = info.getVoteState();
                        // States 1, 2 and 3 show not started, in progress and ended; any other
                        // value also shows ended.
                        switch (state) {
                            case 1:
                                voteState.setText("投票暂未开始");
                                break;
                            case 2:
                                voteState.setText("投票进行中");
                                break;
                            case 3:
                                voteState.setText("投票已结束");
                                break;
                            default:
                                voteState.setText("投票已结束");
                                break;
                        }

                        voteSignNum.setText(info.getBmNum() + "");
                        voteVoteNum.setText(info.getTotalNum() + "");
                        voteAccessNum.setText(info.getFwNum() + "");
                        Glide.with(mActivity).load(info.getHaibao()).apply(new RequestOptions()).into(banner);

                        // Page 0 means a first load or a new sort, so the old options are dropped
                        // before the new ones are added.
                        if (curPager == 0) {
                            voteItembeans.clear();
                            adapter.notifyDataSetChanged();
                        }

                        List<VoteItembean> list = info.getOptionList();
                        // Options already present, judged by contains and so by VoteItembean's
                        // equals, are skipped, which keeps a page fetched twice from duplicating
                        // rows.
                        for (int i = 0; i < list.size(); i++) {
                            VoteItembean voteItembean = list.get(i);
                            if (!voteItembeans.contains(voteItembean)) {
                                voteItembeans.add(voteItembean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // curPager advances only when the page had options, for example from 2 to
                        // 3; an empty page leaves it unchanged.
                        if (list.size() > 0) {
                            curPager += 1;
                        }

                    }
                }
            }


            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                loading = false;
                mSort.setEnabled(true);
            }
        });
    }

    /**
     * Posts the user, campaign and option ids. For any parsed reply the message is shown and the
     * option's count grows by the returned num, so 12 plus 1 gives 13, without reloading the list.
     */
    private void vote(VoteItembean voteItembean) {
        Map<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("contentId", mData.getContentId() + "");
        params.put("optionId", voteItembean.getOptionId() + "");
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/quxian/frontAPI/voteForOption", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
                Gson gson = new Gson();
                VoteBean result = gson.fromJson(s, VoteBean.class);
                if (result != null) {
                    MyApplication.show(result.getMessage());
                    voteItembean.setNum(voteItembean.getNum() + result.getNum());
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                MyApplication.show(e.getMessage());
            }
        });
    }


    @OnClick({R.id.role, R.id.search, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.role:
                mActivity.startActivityWithData(mData, VoteRoleActivity.class);
                break;
            case R.id.search:
                mActivity.startActivityWithData(mData, VoteSearchActivity.class);
                break;
            case R.id.share:
                share();
                break;
        }
    }

    private void initWebView() {
        mSettings = mWeb.getSettings();
        // JavaScript is on and JsMethodManager is exposed to page scripts under the name
        // javaManger; LOAD_NO_CACHE makes every load skip the cache.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //  支持插件
        mSettings.setPluginState(WebSettings.PluginState.ON);
        mSettings.setAllowFileAccess(false);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        mWeb.addJavascriptInterface(new JsMethodManager(), "javaManger");
        mWeb.setWebChromeClient(new NormalWebChrome());
        mWeb.setWebViewClient(new NormalWebClient());
    }

    /**
     * Reports this content as read for the current user; the reply is ignored.
     */
    private void read() {
        Map<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("dataId", mData.getContentId() + "");
        HttpUtls.getInstance(mActivity).post("https://news.example:8081/quxian/frontAPI/readArticle", params, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String s) {
                super.onResponse(call, s);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    private void share() {


        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(mData.getTitle());
        // titleUrl是标题的网络链接
        String viewUrl = mData.getShareUrl() + "?contentId=" + mData.getContentId();
        // The shared link is the share URL with the content id appended as a query parameter, and
        // it also serves as the target and site link below.
        oks.setTitleUrl(viewUrl);
        // text是分享文本
        oks.setText(mData.getSummary());
        // 分享图片取第一张，没有则用默认图标
        String picsrc = mData.getPicsrc();
        // picsrc is split on semicolons and the first part is used, so "a.jpg;b.jpg" shares a.jpg.
        // A string of separators only, such as ";", splits into an empty array and, like an empty
        // picsrc, falls back to the app logo.
        if (!TextUtils.isEmpty(picsrc)) {
            String[] split = picsrc.split(";");
            if (split.length > 0) {
                oks.setImageUrl(split[0]);
            } else {
                oks.setImageUrl("https://news.example:8081/quxian/plug-in-ui/project/download/img/logo.png");
            }
        } else {
            oks.setImageUrl("https://news.example:8081/quxian/plug-in-ui/project/download/img/logo.png");
        }


        oks.setUrl(viewUrl);
        // comment是我对这条分享的评论
        oks.setComment(mData.getSummary());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));

        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(viewUrl);

// 启动分享GUI
        oks.show(this);

    }


}
