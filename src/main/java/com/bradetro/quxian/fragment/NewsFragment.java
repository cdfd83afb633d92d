/*
 * Shows one news channel as a paged pull-to-refresh list and reports the channel's top stories to
 * a host listener. initData reads the channel from the fragment arguments, wires up the adapter
 * and the load listener, and starts a refresh. Each refresh or load-more posts the user id,
 * channel id and page to the server. A page-0 response rebuilds the list with a header row of type
 * 10 made from the channel and then appends the stories, while later pages only append. curPager,
 * inherited from BaseFragment, advances only when a page returned rows.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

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
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewsFragment extends BaseFragment {
    RecyclerWrapView mRec;
    /**
     * Tracks setUserVisibleHint so that top stories arriving from the server are pushed to
     * freshListener only for the tab the user is looking at.
     */
    public boolean visibleToUser;
    private ArrayList<NewsBean> mDatas;
    private NewsAdapter mAdapter;
    private NewsTypeBean mTypeBean;
    /**
     * Starts as an empty list in initData and is replaced by each page-0 response, so getTopNews
     * and fresh hand out the latest server value.
     */
    private List<NewsBean> topNews;
    Unbinder unbinder;

    public List<NewsBean> getTopNews() {
        return topNews;
    }

    public interface OnFreshListener{
        void onfresh(List<NewsBean> topNews);
    }
    private OnFreshListener freshListener;
    public void setFreshListener(OnFreshListener freshListener) {
        this.freshListener = freshListener;
    }

    /**
     * Lets the host push the stored top stories again on demand, for example when this tab becomes
     * visible after its data loaded while it was hidden.
     */
    public void fresh(){
        if(freshListener!=null){
            freshListener.onfresh(topNews);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser =isVisibleToUser;
    }
    @Override
    protected void initData() {
        mTypeBean = (NewsTypeBean) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        topNews = new ArrayList<>();
        mDatas = new ArrayList<>();
        // Clicks are dispatched on outType: 1, 3 and 4 open in-app activities with the item, and 2
        // opens its link URL outside the app. Any other value does nothing.
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                NewsBean data = mDatas.get(position);
                if (data.getOutType() == 1) {
                    mActivity.startActivityWithData(data, WebActivity.class);
                }else if (data.getOutType() == 2) {
                    //外部链接
                    OpenFileUtils.openUrl(mActivity,data.getLinkUrl());
                }else if (data.getOutType() == 3) {
                    mActivity.startActivityWithData(data, WebVoteActivity.class);
                }else if (data.getOutType() == 4) {
                    mActivity.startActivityWithData(data, VoteActivity.class);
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
                // Refresh resets the page and empties the list before loading, so the pull shows
                // an empty list until page 0 arrives.
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadNews();
            }
        });
        mRec.startFresh();

    }

    private void loadNews() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("channelId", mTypeBean.getChannelId() + "");
        map.put("page", getLoadpager());
        // The callback runs after the request completes and may find the view gone, because mRec
        // becomes null when NewsFragment_ViewBinding unbinds.
        HttpUtls.getInstance(mFragment).post("https://api.example:8081/app/frontAPI/achieveChannelData", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<NewsNet> netBean = new Gson().fromJson(response, new TypeToken<NetBean<NewsNet>>() {
                }.getType());
                NewsNet info = netBean.getInfo();
                // A response without info adds no rows and ends the load like an empty page.
                if (info != null) {
                    List<NewsBean> news = info.getList();
                    //设置第一个为头部item
                    if (curPager == 0) {
                        topNews = info.getTop();
                        // Only the visible, resumed tab notifies the listener; other tabs keep
                        // topNews for a later fresh() call.
                        if(freshListener!=null&&visibleToUser&&isResumed()){
                            freshListener.onfresh(topNews);
                        }
                        NewsBean bean = new NewsBean();
                        bean.setType(10);
                        bean.setTitle(mTypeBean.getDescription());
                        bean.setPicsrc(mTypeBean.getShowicon());
                        // Clearing again here keeps the header as the first row even if rows were
                        // added after refresh emptied the list.
                        mDatas.clear();
                        mDatas.add(bean);
                    }
                    mDatas.addAll(news);
                    if (mRec != null) {
                        mRec.notifyDataChange();
                        // curPager is passed before it is incremented, and the second argument
                        // reports whether the page was empty. Example: a first response with 5
                        // stories gives 6 rows, calls stopRefresh(0, false) and moves curPager to
                        // 1.
                        mRec.stopRefresh(curPager,news.isEmpty());
                    }
                    if (!news.isEmpty()) {
                        curPager++;
                    }
                } else if (mRec != null) {
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request is reported like an empty page, so curPager stays where it was
                // and the next load asks for the same page again.
                super.onFailure(call, e);
                if (mRec != null) {
                    mRec.stopRefresh(curPager,true);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

}
