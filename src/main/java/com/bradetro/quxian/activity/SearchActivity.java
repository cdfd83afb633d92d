/*
 * Runs the news search screen. The screen has a text box, a flow of the user's past search terms
 * and a list of hot items. One request fills both the flow and the list. A submitted query, or a
 * tapped history term, opens SearchResultActivity carrying the shared mData with its content set
 * to that text. initData builds both adapters over mHistories and mDataList before it calls
 * mRec.startFresh. Each refresh resets curPager and empties both lists, then loadSearchHistory
 * posts the request; the reply appends history to the flow, appends numbered hot items to the list
 * and ends the refresh through stopRefresh. Clearing history is a separate request that empties
 * only the flow.
 */
package com.bradetro.quxian.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.SearchAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsBean;
import com.bradetro.quxian.bean.SearchBean;
import com.bradetro.quxian.bean.SearchHistory;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.utils.OpenFileUtils;
import com.bradetro.quxian.views.FlowLayout;
import com.bradetro.quxian.views.TextImageView;
import com.bradetro.quxian.views.adapter.FlowViewAdapter;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class SearchActivity extends BaseActivity<SearchType> {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.go)
    ImageView mGo;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.title)
    LinearLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    @BindView(R.id.flow)
    FlowLayout mFlowLayout;
    @BindView(R.id.flow_icon)
    ImageView flowIcon;
    @BindView(R.id.clear)
    TextImageView clear;

    /**
     * Holds the last trimmed query from the go button; it is written only in onViewClicked.
     */
    private String searchText;

    /**
     * Both the flow adapter and its handleItem and onItemClick read this list, so it is changed in
     * place and never replaced; after each change, notifyChange must be called to redraw the flow.
     */
    private ArrayList<SearchHistory> mHistories;
    private FlowViewAdapter<SearchHistory> mFlowViewAdapter;

    private SearchAdapter mAdapter;
    /**
     * Shared with mAdapter and read by index in its item click, so entries are added and cleared
     * in place, and each change is followed by mRec.notifyDataChange.
     */
    private ArrayList<NewsBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * A go tap with an empty or whitespace-only query shows a prompt and returns before mData is
     * touched, so nothing is logged and no screen opens.
     */
    @OnClick({R.id.back, R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                mActivity.onBackPressed();
                break;
            case R.id.go:
                searchText = mSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    MyApplication.show(
                            getString(R.string.input_key_words));
                    return;
                }
                // The query travels to SearchResultActivity inside mData; whatever type mData
                // already holds goes along unchanged.
                mData.setContent(searchText);
                mSearch.clearFocus();
                // Logs the query and the user's phone through the statistics SDK before
                // navigating; tapped history terms skip this step.
                StatisticsMainInit.searchLog(UserManager.getPhone(), searchText);
                startActivityWithData(mData, SearchResultActivity.class);
                break;
        }
    }

    /**
     * The adapters and the listener must exist before startFresh, because the reply writes
     * straight into mHistories and mDataList and notifies both adapters.
     */
    @Override
    protected void initData() {
        super.initData();
        mHistories = new ArrayList<>();
        mFlowViewAdapter = new FlowViewAdapter<SearchHistory>(mHistories) {
            @Override
            public void handleItem(View view, int position) {
                // The flow item view is cast to TextView, so flow_item's root view must be a
                // TextView or binding fails.
                TextView textView = (TextView) view;
                textView.setText(mHistories.get(position).getTitle());
            }

            @Override
            public void onItemClick(int position) {
                // Reruns a past term by setting it as mData's content; the edit box text is left
                // as it is.
                SearchHistory searchHistory = mHistories.get(position);
                mData.setContent(searchHistory.getTitle());
                startActivityWithData(mData, SearchResultActivity.class);
            }

            @Override
            public int getItemLayout() {
                return R.layout.flow_item;
            }
        };
        mFlowLayout.setAdapter(mFlowViewAdapter);
        mFlowLayout.setChangeIcon(flowIcon);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, .5f, 0));
        mDataList = new ArrayList<>();
        // A hot item tap picks its target from outType: 1 opens WebActivity with the bean, 2 opens
        // its link URL through OpenFileUtils, 3 opens WebVoteActivity and 4 opens VoteActivity;
        // any other value does nothing.
        mAdapter = new SearchAdapter(mDataList, new BaseRecAdapter.AdapterListener<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> viewHolder, int position) {
                NewsBean newsBean = mDataList.get(position);
                if(newsBean.getOutType()==1){
                    mActivity.startActivityWithData(newsBean, WebActivity.class);
                }else if(newsBean.getOutType()==2){
                    OpenFileUtils.openUrl(mActivity, newsBean.getLinkUrl());
                }else if(newsBean.getOutType()==3){
                    mActivity.startActivityWithData(newsBean, WebVoteActivity.class);
                }else if(newsBean.getOutType()==4){
                    mActivity.startActivityWithData(newsBean, VoteActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<NewsBean> viewHolder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);

        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadSearchHistory();
            }

            // Both lists are emptied and redrawn before the request, so a refresh never shows
            // entries from the previous reply twice; if the request fails, the screen stays empty.
            @Override
            public void refresh() {
                curPager = 0;
                mHistories.clear();
                mDataList.clear();
                mFlowViewAdapter.notifyChange();
                mRec.notifyDataChange();
                loadSearchHistory();
            }
        });
        mRec.startFresh();
    }

    /**
     * Sends the user id and mData's type as flag. The local flow is emptied only in onResponse, so
     * a failed call leaves the shown terms in place and shows no message.
     */
    private void clearHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("flag", mData.getType() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/emptySearchRecord", map,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        mHistories.clear();
                        mFlowViewAdapter.notifyChange();
                        MyApplication.show(getString(R.string.clear_history_success));
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);

                    }
                });
    }

    /**
     * Sends only the user id and parses the reply as a NetBean wrapping a SearchBean of NewsBean;
     * loadMore and refresh both land here.
     */
    private void loadSearchHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveSearchRecord", map,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        NetBean<SearchBean<NewsBean>> netBean = new Gson().fromJson(response,
                                new TypeToken<NetBean<SearchBean<NewsBean>>>() {
                                }.getType());
                        SearchBean<NewsBean> info = netBean.getInfo();
                        // When info is null, neither list nor the page counter is touched; the
                        // refresh ends as for an empty reply.
                        if (info != null) {
                            List<SearchHistory> history = info.getHistory();
                            mHistories.addAll(history);
                            mFlowViewAdapter.notifyChange();

                            List<NewsBean> hotSearch = info.getHot();
                            // each hot item gets its 1-based position
                            for (int i = 0; i < hotSearch.size(); i++) {
                                NewsBean newsBean = hotSearch.get(i);
                                // The numbering restarts at 1 for every reply because i is local,
                                // so a second page would number from 1 again.
                                newsBean.setExtraData(i + 1);
                            }
                            mDataList.addAll(hotSearch);
                            mRec.notifyDataChange();
                            // stopRefresh gets the page number from before this reply and whether
                            // it was empty. For example, an empty first reply passes (0, true) and
                            // leaves curPager at 0; three hot items pass (0, false) and move it to
                            // 1.
                            mRec.stopRefresh(curPager, hotSearch.isEmpty());
                            if (!hotSearch.isEmpty()) {
                                curPager++;
                            }
                        } else {
                            mRec.stopRefresh(curPager, true);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A failed request ends the refresh as if the page were empty, so the list
                        // keeps whatever it held.
                        mRec.stopRefresh(curPager, true);
                    }
                });
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.search};
    }
}
