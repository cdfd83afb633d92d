/*
 * Shows one category of videos as a two-column grid that can be refreshed and paged. The category
 * comes from the "type" argument and is sent as the "flag" parameter. Each loaded page is tagged
 * with type 8 and appended to mDatas, which backs the NewsAdapter. Clicks open a screen chosen by
 * the item's outType. Refresh empties the grid at once, then reloads from page 0.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.NewsAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewsVideoItemFragment extends BaseFragment {
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;
    private NewsAdapter mAdapter;
    private ArrayList<NewsBean> mDatas;
    private List<NewsBean> topNews;

    public List<NewsBean> getTopNews() {
        return topNews;
    }

    /**
     * Receives a list of news items when fresh() is called with a listener set.
     */
    public interface OnFreshListener {
        void onfresh(List<NewsBean> data);
    }

    private OnFreshListener freshListener;

    public void setFreshListener(OnFreshListener freshListener) {
        this.freshListener = freshListener;
    }

    public void fresh() {
        if (freshListener != null) {
            freshListener.onfresh(topNews);
        }
    }

    /**
     * Mirrors setUserVisibleHint into a public field.
     */
    public boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visibleToUser = isVisibleToUser;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_video;
    }


    private int type;

    @Override
    protected void initData() {
        // Set by the parent fragment as 1 or 2 from the tab position.
        type= getArguments().getInt("type");

        mRec.setLayoutManager(new GridLayoutManager(mActivity, 2));
        topNews = new ArrayList<>();
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                // The position indexes mDatas directly, since every row here is a loaded item with
                // no header rows. Clicks are dispatched by outType: 1 opens WebActivity, 2 opens
                // the link through OpenFileUtils, 3 opens WebVoteActivity and 4 opens
                // VoteActivity; other values do nothing.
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
                curPager = 0;
                // Clearing and redrawing before the request means the old grid vanishes at once
                // instead of being replaced when the response arrives.
                mDatas.clear();
                mRec.notifyDataChange();
                loadNews();
            }
        });
        mRec.startFresh();
    }

    /**
     * Requests the page from getLoadpager() for this user and flag. curPager moves forward only
     * when a non-empty page arrives, so an empty or failed load leaves it unchanged.
     */
    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("flag",type+"");
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("https://api.example:8081/quxian/frontAPI/achieveVideoOnDemand", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                // The fragment's view may be gone by the time the response arrives; in that case
                // the response is dropped.
                if (mRec == null) return;
                NetBean<List<NewsBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<NewsBean>>>() {
                }.getType());
                List<NewsBean> list = netBean.getInfo();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        NewsBean newsBean = list.get(i);
                        // Items are tagged with type 8 before they are added, so NewsAdapter
                        // renders them with the type-8 layout.
                        newsBean.setType(8);
                        mDatas.add(newsBean);
                    }
                    mRec.notifyDataChange();
                    // An empty list marks the end of loading more; for example, 6 items on page 0
                    // move curPager to 1.
                    mRec.stopRefresh(curPager, list.isEmpty());
                    if (!list.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A missing info list is treated as the end of the list.
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (mRec!=null){
                    mRec.stopRefresh(curPager, true);
                }
            }
        });

    }


}
