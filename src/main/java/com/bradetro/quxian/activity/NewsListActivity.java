/*
 * Shows a paged list of market news that can be refreshed, and opens each item according to its
 * outType. Refresh resets curPager to 0, empties mDatas and redraws before calling loadData, while
 * load-more calls loadData with the current page. loadData posts the user id and page and parses
 * the reply into a MarketBean. On the first page it puts a type-10 header item built from the
 * channel before the news items. curPager moves forward only after a non-empty page, and the
 * callbacks check mRec so a late reply after unbinding does nothing to the list.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.NewsAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.MarketBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsListActivity extends BaseActivity {
    RecyclerWrapView mRec;
    /**
     * The adapter holds this same list, so every change is made in place and followed by
     * notifyDataChange.
     */
    private ArrayList<NewsBean> mDatas;
    private NewsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("市场信息");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(mDatas, new BaseRecAdapter.AdapterListener<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                NewsBean bean = mDatas.get(position);
                // outType 1 opens WebActivity with the bean, 2 passes its link URL to
                // OpenFileUtils, 3 opens WebVoteActivity and 4 opens VoteActivity; any other value
                // does nothing.
                if (bean.getOutType() == 1) {
                    mActivity.startActivityWithData(bean, WebActivity.class);
                } else if (bean.getOutType() == 2) {
                    OpenFileUtils.openUrl(mActivity, bean.getLinkUrl());
                } else if (bean.getOutType() == 3) {
                    mActivity.startActivityWithData(bean, WebVoteActivity.class);
                } else if (bean.getOutType() == 4) {
                    mActivity.startActivityWithData(bean, VoteActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(true);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                curPager = 0;
                // Old items are removed and the list redrawn right away, so the screen is empty
                // while page 0 loads.
                mDatas.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });
        mRec.startFresh();
    }

    public void loadData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appuserId", UserManager.getUserId());
        paramsMap.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/app/frontAPI/achieveMarketlInfo", paramsMap, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<MarketBean> netBean = new Gson().fromJson(response, new TypeToken<NetBean<MarketBean>>() {
                }.getType());
                MarketBean data = netBean.getInfo();
                // mRec is set to null when the bindings are cleared, so a reply that arrives late
                // must not touch it.
                if (mRec == null) {
                    return;
                }
                // A null info ends loading with stopRefresh(curPager, true) and leaves curPager
                // unchanged.
                if (data == null) {
                    mRec.stopRefresh(curPager, true);
                    return;
                }
                NewsTypeBean channel = data.getChannel();
                // The header is added only when curPager is 0, so it stays first. A refresh gives
                // [header, n1..n10], and the next page appends n11 onward with no second header.
                if (curPager == 0) {
                    // header item describing the channel
                    NewsBean newsBean = new NewsBean();
                    newsBean.setType(10);
                    newsBean.setExtraData(channel);
                    newsBean.setTitle(channel.getDescription());
                    newsBean.setPicsrc(channel.getShowicon());
                    mDatas.add(newsBean);
                }
                List<NewsBean> list = data.getList();
                // When info is present its list is expected to be non-null, since both addAll and
                // isEmpty use it.
                mDatas.addAll(list);
                mRec.notifyDataChange();
                // An empty page passes true to stopRefresh and does not move curPager forward.
                mRec.stopRefresh(curPager, list.isEmpty());
                if (!list.isEmpty()) {
                    curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (mRec != null) {
                    // Unlike the null-info case, this passes false. curPager is unchanged, so the
                    // next load asks for the same page.
                    mRec.stopRefresh(curPager, false);
                }
            }
        });
    }
}
