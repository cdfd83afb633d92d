/*
 * Shows one news channel as a refreshable, pageable list. initData reads the channel from the
 * "data" argument and builds NewsAdapter over mDatas. It first shows the last cached response for
 * that channel, then starts a network refresh through loadNews. Whenever page 0 arrives, the list
 * is rebuilt in a fixed order: a type-0 header holding the top news, a type-9 row that loadAd
 * fills with the ad list, then the page's items. The top news also go to an optional
 * OnFreshListener, either on demand through fresh() or after a network page 0 while the fragment
 * is visible and resumed.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.NewsAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.NewsNet;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.bean.NotifyBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

//图文新闻
public class NewsRecomendFragment extends BaseFragment {
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;
    private NewsAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; after a page 0 load, index 0 is the top-news header and
     * index 1 is the ad row.
     */
    private ArrayList<NewsBean> mDatas;
    private NewsTypeBean mTypeBean;
    private List<NewsBean> topNews;

    public List<NewsBean> getTopNews() {
        return topNews;
    }

    /**
     * Receives the top-news list, both from fresh() and from a network page-0 load while this
     * fragment is visible and resumed.
     */
    public interface OnFreshListener {
        void onfresh(List<NewsBean> data);
    }

    private OnFreshListener freshListener;

    public void setFreshListener(OnFreshListener freshListener) {
        this.freshListener = freshListener;
    }

    /**
     * Sends whatever topNews holds now: null before initData runs, and an empty list after
     * initData until a page 0 has loaded.
     */
    public void fresh() {
        if (freshListener != null) {
            freshListener.onfresh(topNews);
        }
    }

    /**
     * Mirrors setUserVisibleHint so that loadNews can tell whether this page is the one on screen.
     */
    public boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visibleToUser = isVisibleToUser;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        // The channel must be passed under "data", since its channel id feeds both the cache key
        // and the request parameters.
        mTypeBean = (NewsTypeBean) getArguments().getSerializable("data");

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        topNews = new ArrayList<>();
        mDatas = new ArrayList<>();
        // Clicks are dispatched by outType: 1 opens WebActivity, 2 opens the link URL through
        // OpenFileUtils, 3 opens WebVoteActivity and 4 opens VoteActivity; any other value does
        // nothing.
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                NewsBean newsBean=mDatas.get(position);
                if (newsBean.getOutType()== 1){
                    mActivity.startActivityWithData(newsBean, WebActivity.class);
                }else if (newsBean.getOutType()== 2){
                    OpenFileUtils.openUrl(mActivity,newsBean.getLinkUrl());
                }else if (newsBean.getOutType()== 3){
                    mActivity.startActivityWithData(newsBean, WebVoteActivity.class);
                }else if (newsBean.getOutType()== 4){
                    mActivity.startActivityWithData(newsBean, VoteActivity.class);
                }

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadNews();
            }

            @Override
            public void refresh() {
                // Resetting to 0 makes the next response take the page-0 branch, which clears
                // mDatas; old rows stay on screen until that response arrives.
                curPager = 0;

                loadNews();
            }
        });
        // The last saved response is shown before the network load. The key is the request URL
        // and the channel id, so each channel reads and writes its own entry.
        String res = SPUtils.getCacheSp().getString("https://api.example:8081/quxian/frontAPI/achieveChannelData" + mTypeBean.getChannelId(), "");
        // The cached string has the same NetBean<NewsNet> shape as a live response, so it is
        // parsed the same way.
        if (!TextUtils.isEmpty(res)) {
            NetBean<NewsNet> netBean = new Gson().fromJson(res, new TypeToken<NetBean<NewsNet>>() {
            }.getType());
            NewsNet info = netBean.getInfo();
            if (info != null) {
                if (curPager == 0) {
                    mDatas.clear();
                    topNews = info.getTop();
                    // The header row carries the top-news list as its extra data instead of being
                    // a real news item.
                    NewsBean typeBean = new NewsBean();
                    typeBean.setType(0);
                    typeBean.setExtraData(topNews);
                    mDatas.add(typeBean);

                    // This placeholder must sit at index 1, because loadAd writes the ad list into
                    // mDatas.get(1).
                    NewsBean typeBean2 = new NewsBean();
                    typeBean2.setType(9);
                    mDatas.add(typeBean2);

                    loadAd();
                }

                List<NewsBean> list = info.getList();
                mDatas.addAll(list);
                mRec.notifyDataChange();
                // Passing false means cached content never marks the list as finished, so loading
                // more stays possible.
                mRec.stopRefresh(curPager, false);
            }
        }
        // Started after the cache is shown, so network data replaces the cached rows when it
        // arrives.
        mRec.startFresh();
    }

    /**
     * Posts with no parameters. On result 200 the ad list becomes the extra data of the type-9 row
     * at index 1. A failure leaves that row without ads.
     */
    private void loadAd() {
        HashMap<String, String> params = new HashMap<>();

        HttpUtls.getInstance(mActivity).post("https://api.example:8081/quxian/frontAPI/achieveAdList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<NotifyBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<NotifyBean>>>() {
                }.getType());
                if (netBean.getResult() == 200) {
                    List<NotifyBean> info = netBean.getInfo();
                    mDatas.get(1).setExtraData(info);
                }

                // The response can arrive after the view is unbound, so the redraw runs only while
                // mRec is still set.
                if (mRec!=null){
                    mRec.notifyDataChange();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);

            }
        });

    }

    /**
     * Requests one page for the user and channel, using the page value from getLoadpager().
     * curPager moves forward only after a non-empty page, so a failed or empty load asks for the
     * same page again next time.
     */
    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("channelId", mTypeBean.getChannelId() + "");
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("https://api.example:8081/quxian/frontAPI/achieveChannelData", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // Cached before the mRec check, so a response that arrives after the view is gone
                // still updates the cache. The key has no page number, so whichever page loaded
                // last is what initData shows next time.
                SPUtils.getCacheSp().edit().putString("https://api.example:8081/quxian/frontAPI/achieveChannelData" + mTypeBean.getChannelId(), response).apply();
                if (mRec == null) return;

                NetBean<NewsNet> netBean = new Gson().fromJson(response, new TypeToken<NetBean<NewsNet>>() {
                }.getType());
                NewsNet info = netBean.getInfo();
                if (info != null) {
                    if (curPager == 0) {
                        mDatas.clear();
                        topNews = info.getTop();
                        // Off-screen or paused pages do not push their top news, so the listener
                        // only hears from the page on screen.
                        if (freshListener != null && visibleToUser && isResumed()) {
                            freshListener.onfresh(topNews);
                        }
                        NewsBean typeBean = new NewsBean();
                        typeBean.setType(0);
                        typeBean.setExtraData(topNews);
                        mDatas.add(typeBean);

                        NewsBean typeBean2 = new NewsBean();
                        typeBean2.setType(9);
                        mDatas.add(typeBean2);

                        loadAd();
                    }

                    List<NewsBean> list = info.getList();
                    mDatas.addAll(list);
                    mRec.notifyDataChange();
                    // An empty page tells the view there is no more to load. For example, if page
                    // 0 returns 10 items, curPager becomes 1 and the next loadMore asks for the
                    // following page.
                    mRec.stopRefresh(curPager, list.isEmpty());
                    if (!list.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A response with no info is treated as the end of the list.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (mRec!=null){
                    // A failure stops the spinner and, with true, also ends loading more.
                    mRec.stopRefresh(curPager, true);
                }
            }
        });

    }


}
