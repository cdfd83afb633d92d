/*
 * Shows one forum section as a paged pull-to-refresh list of posts. The section comes from the
 * fragment arguments: an int flag and an optional ForumMenuItem whose id is sent as lyId. initData
 * sets up a NewsAdapter over mDatas that routes taps by outType, then starts a refresh. Refresh
 * and load-more both call loadData, which posts the user id, flag, page and section id and appends
 * the decoded posts.
 */
package com.bradetro.quxian.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.VoteActivity;
import com.bradetro.quxian.activity.WebActivity;
import com.bradetro.quxian.activity.WebVoteActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.NewsAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.ForumMenuItem;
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

/**
 * 论坛内容
 */
public class ForumFragment extends BaseFragment {
    RecyclerWrapView mRec;
    private NewsAdapter mAdapter;
    private ArrayList<NewsBean> mDatas;
    /**
     * Both stay at their defaults, 0 and null, when the fragment was created without arguments.
     */
    public int flag;
    public ForumMenuItem data;
    @Override
    protected int getLayoutId() {
        return R.layout.forum_fragment;
    }

    @Override
    protected void initData() {
        Bundle b = getArguments();
        if(b != null){
            flag = b.getInt("flag");
            // A missing "data" entry leaves data null, and loadData then omits lyId.
            data = (ForumMenuItem) b.getSerializable("data");
        }
         mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(mDatas, new BaseRecAdapter.AdapterListener<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean>holder, int position) {
                // Same outType routing as FollowerNewsFragment: 1 opens WebActivity, 2 opens the
                // link URL, 3 opens WebVoteActivity and 4 opens VoteActivity; other values are
                // ignored.
                NewsBean bean = mDatas.get(position);
                if(bean.getOutType() == 1){
                    mActivity.startActivityWithData(bean, WebActivity.class);
                }else if(bean.getOutType() == 2){
                    OpenFileUtils.openUrl(mActivity,bean.getLinkUrl());
                }else if(bean.getOutType() == 3){
                    mActivity.startActivityWithData(bean,WebVoteActivity.class);
                }else if(bean.getOutType() == 4){
                    mActivity.startActivityWithData(bean, VoteActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<NewsBean>holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        // Turns on load-more, so loadMore fetches the next page.
        mRec.setLoadAble(true);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting the page and list first means the reply rebuilds the list from page 0
                // instead of appending.
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });
        mRec.startFresh();//开始刷新
    }

    private void loadData(){
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        // flag and lyId are sent as decimal strings via string concatenation, e.g. flag 2 becomes
        // "2".
        params.put("flag",flag+"");
        params.put("page",getLoadpager());
        if(data != null){
            params.put("lyId",data.getLyId()+"");
        }
        HttpUtls.getInstance(mFragment)
                .post("https://app.example:8081/quxian/frontAPI/achieveForumPostList", params, new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String json) {
                        super.onResponse(call, json);
                        // Returns if unbind already cleared mRec, since the reply can outlive the
                        // view.
                        if (mRec == null) return;
                        NetBean<List<NewsBean>>netBean = new Gson().fromJson(json,new TypeToken<NetBean<List<NewsBean>>>(){}.getType());
                        List<NewsBean>newsList = netBean.getInfo();
                        if (newsList != null) {
                            mDatas.addAll(newsList);
                        }
                        // A null info list counts as empty, and unlike FollowerNewsFragment the
                        // list is notified and the refresh stopped on every reply. Example: eight
                        // posts on page 0 give stopRefresh(0, false) and then curPager 1. An empty
                        // reply gives stopRefresh(curPager, true) and the counter stays.
                        boolean empty = newsList == null || newsList.isEmpty();
                        mRec.notifyDataChange();
                        mRec.stopRefresh(curPager,empty);//停止刷新
                        if (!empty) curPager++;
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        if (mRec != null) {
                            // The second argument here is whether nothing has been loaded at all.
                            // After two pages have loaded a failure passes false, and on an empty
                            // list it passes true; curPager is left unchanged either way.
                            mRec.stopRefresh(curPager, mDatas.isEmpty());
                        }
                    }
                });
    }
}
