/*
 * Lists the user's collected news with paging and pull-to-refresh, and chooses what to open from
 * each item's out type. initData sets up a linear RecyclerWrapView with the news adapter and a
 * load listener, then starts a refresh. Refresh and load-more both call loadNews. loadNews posts
 * only the user id and page to the collect-list endpoint, with no flag, and parses the reply into
 * NewsBean items. The inherited curPager decides whether the reply replaces the list or is added
 * to it.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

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
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CollectNewsFragment extends BaseFragment {


    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;

    private NewsAdapter mAdapter;
    /**
     * Holds the loaded items in display order. Taps find their item by indexing this list with the
     * adapter position.
     */
    private ArrayList<NewsBean> mDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                // Out type 1 opens the in-app web screen with the whole item. Type 2 passes only
                // the item's link to OpenFileUtils.openUrl. Type 3 opens the web vote screen and
                // type 4 the vote screen. Other values are ignored.
                NewsBean model = mDatas.get(position);
                if (model.getOutType() == 1) { //跳转
                    mActivity.startActivityWithData(model, WebActivity.class);

                } else if (model.getOutType() == 2) {//跳转浏览器
                    OpenFileUtils.openUrl(mActivity, model.getLinkUrl());
                } else if (model.getOutType() == 3) {//网络投票
                    mActivity.startActivityWithData(model, WebVoteActivity.class);
                } else if (model.getOutType() == 4) {//非网络投票
                    mActivity.startActivityWithData(model, VoteActivity.class);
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
                // Page 0 marks the next reply as a refresh, so it replaces the list.
                curPager = 0;
                loadNews();
            }
        });
        mRec.startFresh();
    }

    private void loadNews() {

        HashMap<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        // The page value comes from the base class, read at the moment the request is built.
        map.put("page", getLoadpager());

        HttpUtls.getInstance(mFragment).post("https://api.example:8081/app/frontAPI/achieveMyCollectList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                Gson gson = new Gson();
                NetBean<List<NewsBean>> netBean = gson.fromJson(json, new TypeToken<NetBean<List<NewsBean>>>() {
                }.getType());
                List<NewsBean> info = netBean.getInfo();

                // Example: a refresh reply with 5 items empties mDatas, adds the 5, reports page 0
                // as having more data and raises curPager to 1. A load-more reply with an empty
                // list adds nothing, reports no more data and keeps curPager at 1.
                if (curPager == 0) {
                    mDatas.clear();
                }
                if (info != null) {
                    mDatas.addAll(info);
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()) {
                        curPager++;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // unbind sets mRec to null, so a failure that arrives after the view is released
                // skips the view update.
                if (mRec != null) {
                    mRec.stopRefresh(curPager, true);
                }
            }
        });
    }
}
