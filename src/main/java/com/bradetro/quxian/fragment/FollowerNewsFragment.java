/*
 * Shows posts from accounts the user follows as a paged pull-to-refresh list. initData wires a
 * NewsAdapter over mDatas, routes item taps by each item's outType, and starts a refresh. Refresh
 * resets the page counter and list. Both refresh and load-more go through loadNews, which posts
 * the user id and page and appends the decoded NewsBean list. onUserChange restarts the refresh
 * whenever the signed-in user changes.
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
import com.bradetro.quxian.bean.User;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 显示跟随者的新闻
 */
public class FollowerNewsFragment extends BaseFragment {
    RecyclerWrapView mRec;
    public boolean visibleToUser;
    /**
     * Created empty in initData and returned by getTopNews; before initData runs, getTopNews
     * returns null.
     */
    private List<NewsBean>topNews;

    public List<NewsBean> getTopNews() {
        return topNews;
    }


    private NewsAdapter mAdapter;
    private ArrayList<NewsBean> mDatas;
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        topNews = new ArrayList<>();
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                // outType picks the target: 1 opens WebActivity, 2 opens the link URL, 3 opens
                // WebVoteActivity and 4 opens VoteActivity. Any other value does nothing.
                NewsBean bean = mDatas.get(position);
                if(bean.getOutType() == 1){
                    mActivity.startActivityWithData(bean,WebActivity.class);
                }else if(bean.getOutType() == 2){
                    OpenFileUtils.openUrl(mActivity,bean.getLinkUrl());
                }else if(bean.getOutType() == 3){
                    mActivity.startActivityWithData(bean,WebVoteActivity.class);
                }else if(bean.getOutType() == 4){
                    mActivity.startActivityWithData(bean, VoteActivity.class);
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
                // Clearing and resetting before loadNews makes the reply fill an empty list
                // starting at the first page.
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadNews();
            }
        });
        mRec.startFresh();
    }


    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment)
                .post("https://app.example:8081/quxian/frontAPI/achieveAttentionNewsList",params,new HttpUtls.RealCallback(){
                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);
                        // A reply can arrive after the view binding's unbind has nulled mRec;
                        // returning here avoids touching a detached list.
                        if (mRec == null) return;
                        NetBean<List<NewsBean>>netBean = new Gson().fromJson(json,new TypeToken<NetBean<List<NewsBean>>>(){}.getType());
                        List<NewsBean>newsList = netBean.getInfo();
                        if (newsList != null) {
                            mDatas.addAll(newsList);
                            mRec.notifyDataChange();
                            // stopRefresh gets the page number before it is advanced. The first
                            // page of five items calls stopRefresh(0, false) and leaves curPager
                            // at 1; an empty page passes true and keeps curPager.
                            mRec.stopRefresh(curPager,newsList.isEmpty());
                            if (!newsList.isEmpty()) curPager++;
                        } else {
                            // A missing info list is treated like an empty page.
                            mRec.stopRefresh(curPager, true);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // On failure the page counter stays put, so the next load-more asks for
                        // the same page again.
                        if (mRec != null) {
                            mRec.stopRefresh(curPager, true);
                        }
                    }
                });
    }

    @Override
    public void onUserChange(User user) {
        super.onUserChange(user);
        // FocusFragment forwards user changes to this fragment, possibly before its views are
        // bound, hence the mRec check.
        if(mRec != null){
            mRec.startFresh();
        }
    }
}
