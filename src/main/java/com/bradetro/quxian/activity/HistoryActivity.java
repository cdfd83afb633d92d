/*
 * Lists the user's reading history in a list that can be refreshed and paged, and lets the user
 * clear it. initData first fills the list from the last response saved in the cache
 * SharedPreferences and then starts a refresh. A refresh resets curPager to 0 and calls loadNews.
 * loadNews saves each response to the cache, rebuilds or extends mDatas, and advances curPager
 * only after a non-empty page. Each HistoryBean becomes a header NewsBean that carries it as extra
 * data, followed by that bean's own items, so mDatas mixes header rows and entries in one flat
 * list.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.HistoryAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.HistoryBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HistoryActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    TextView clear;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("历史足迹");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        // The subclass only defers to SimpleItemDecoration, so every position is drawn as the
        // parent decides.
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity) {
            @Override
            public boolean isNeedtoDraw(int adapterPosition) {
                return super.isNeedtoDraw(adapterPosition);
            }
        });
        mDatas = new ArrayList<>();
        mAdapter = new HistoryAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int pos) {
                // pos indexes the flat mDatas, header rows included. outType selects the action: 1
                // opens WebActivity, 2 opens linkUrl through OpenFileUtils, 3 opens
                // WebVoteActivity and 4 opens VoteActivity. Any other value does nothing.
                NewsBean data = mDatas.get(pos);
                if (data.getOutType() == 1) {
                    mActivity.startActivityWithData(data, WebActivity.class);
                } else if (data.getOutType() == 2) {
                    OpenFileUtils.openUrl(mActivity, data.getLinkUrl());
                } else if (data.getOutType() == 3) {
                    mActivity.startActivityWithData(data, WebVoteActivity.class);
                } else if (data.getOutType() == 4) {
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
                // A refresh starts again from page 0, which tells loadNews to clear mDatas before
                // adding rows.
                curPager = 0;
                loadNews();
            }
        });

        // 先显示缓存的足迹，再刷新
        String cachedJson = SPUtils.getCacheSp().getString("http://quxian.blueapp.com.cn:8081/quxian/frontAPI/achieveMyReadList", "");
        // The cache is read with an empty default, so nothing is shown from it until a response
        // has been saved.
        if (!TextUtils.isEmpty(cachedJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<NetBean<List<HistoryBean>>>() {
            }.getType();
            // The cached text is parsed exactly like a live response, so both paths build the same
            // header-plus-items rows.
            NetBean<List<HistoryBean>> netBean = gson.fromJson(cachedJson, type);

            List<HistoryBean> list = netBean.getInfo();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    NewsBean nb = new NewsBean();
                    nb.setExtraData(list.get(i));

                    mDatas.add(nb);
                    mDatas.addAll(list.get(i).getList());
                }
            }
            mRec.notifyDataChange();
            // curPager is still 0 here; the second argument says whether the cached list was
            // missing or empty.
            mRec.stopRefresh(curPager, list == null || list.isEmpty());
        }
        // The network refresh always follows, and its page-0 response replaces the cached rows.
        mRec.startFresh();
    }

    private void loadNews() {
        HashMap<String, String> params = new HashMap<>();
        // appuserId selects whose history is fetched; page comes from getLoadpager.
        params.put("appuserId", UserManager.getUserId());
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mActivity).post(
                "https://forum-app.example:8081/quxian/frontAPI/achieveMyReadList",
                params,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // The raw response is saved before parsing, under the key initData reads.
                        // Every page is saved the same way, so the cache holds the most recent
                        // page fetched.
                        SPUtils.getCacheSp().edit().putString("http://quxian.blueapp.com.cn:8081/quxian/frontAPI/achieveMyReadList", response).apply();
                        Gson gson = new Gson();
                        Type type = new TypeToken<NetBean<List<HistoryBean>>>() {
                        }.getType();
                        NetBean<List<HistoryBean>> netBean = gson.fromJson(response, type);

                        List<HistoryBean> list = netBean.getInfo();
                        if (list != null) {
                            // Only page 0 clears the list, and later pages append. A null info
                            // leaves mDatas unchanged.
                            if (curPager == 0) {
                                mDatas.clear();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                NewsBean nb = new NewsBean();
                                nb.setExtraData(list.get(i));

                                mDatas.add(nb);
                                mDatas.addAll(list.get(i).getList());
                            }
                        }
                        mRec.notifyDataChange();
                        mRec.stopRefresh(curPager, list == null || list.isEmpty());
                        // curPager moves on only after a non-empty page, so an empty page leaves
                        // it where it was.
                        if (list != null && !list.isEmpty()) {
                            curPager++;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A failure ends the refresh or load with true, the same value passed for
                        // an empty page.
                        mRec.stopRefresh(curPager, true);
                    }
                }
        );
    }

    private HistoryAdapter mAdapter;
    private ArrayList<NewsBean> mDatas;

    /**
     * Bound to the clear button. It asks the server to empty this user's read records. On any
     * response it restarts the refresh, so the list reloads from page 0 and overwrites the cache.
     */
    public void onViewClicked() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post(
                "https://forum-app.example:8081/quxian/frontAPI/emptyReadRecord",
                params,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        mRec.startFresh();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        MyApplication.show(e.getMessage());
                    }
                }
        );
    }
}
