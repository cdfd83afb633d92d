/*
 * Runs the media search screen. Past search terms appear in a flow and hot MediaBean items in a
 * list, both loaded by one request that carries mData's type as a flag. Submitting a query or
 * tapping a term opens SearchResultActivity carrying mData. initData wires both adapters over
 * mHistories and mDataList and then starts a refresh. refresh only resets curPager; the reply
 * itself empties both lists when curPager is 0 and then adds the new items. Tapping a hot item
 * picks a detail screen from mData's type, and for type 4 also from the item's file type.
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
import com.bradetro.quxian.adapter.SearchMediaAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.SearchBean;
import com.bradetro.quxian.bean.SearchHistory;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.bradetro.quxian.views.FlowLayout;
import com.bradetro.quxian.views.TextImageView;
import com.bradetro.quxian.views.adapter.FlowViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class SearchMediaActivity extends BaseActivity<SearchType> {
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
     * The flow adapter reads this list by position, so it is changed in place and never replaced;
     * every change is followed by notifyChange.
     */
    private ArrayList<SearchHistory> mHistories;
    private FlowViewAdapter<SearchHistory> mFlowViewAdapter;

    private SearchMediaAdapter mAdapter;
    /**
     * Read by index in the item click and shared with mAdapter, so it is filled and cleared in
     * place only.
     */
    private ArrayList<MediaBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * A go tap with an empty or whitespace-only query shows a prompt and returns early. A valid
     * query goes to SearchResultActivity inside mData without the statistics log that
     * SearchActivity sends.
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
                mData.setContent(searchText);
                mSearch.clearFocus();
                startActivityWithData(mData, SearchResultActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mHistories = new ArrayList<>();
        mFlowViewAdapter = new FlowViewAdapter<SearchHistory>(mHistories) {
            @Override
            public void handleItem(View view, int position) {
                // The flow item view is cast to TextView, so flow_item's root view must be a
                // TextView.
                TextView textView = (TextView) view;
                textView.setText(mHistories.get(position).getTitle());
            }

            @Override
            public void onItemClick(int position) {
                SearchHistory searchHistory = mHistories.get(position);
                // Reruns a past term by setting it as mData's content; mData's type stays as it
                // was.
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
        mAdapter = new SearchMediaAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> viewHolder, int position) {
                MediaBean mediaBean = mDataList.get(position);
                // The target depends on the screen's search type, not on the item. Type 2 opens
                // TextDetailActivity and type 3 opens LessonDetailActivity. Type 4 looks at
                // fileType: 1 opens the image screen, 3 the video screen, 4 the text screen. Other
                // values, such as type 1 or fileType 2, open nothing.
                int type = mData.getType();
                switch (type) {
                    case 2:
                        startActivityWithData(mediaBean, TextDetailActivity.class);
                        break;
                    case 3:
                        startActivityWithData(mediaBean, LessonDetailActivity.class);
                        break;
                    case 4:
                        int fileType = mediaBean.getFileType();
                        if (fileType == 1) {
                            startActivityWithData(mediaBean, ImageDetailActivity.class);
                        } else if (fileType == 3) {
                            startActivityWithData(mediaBean, VideoDetailActivity.class);
                        } else if (fileType == 4) {
                            startActivityWithData(mediaBean, TextDetailActivity.class);
                        }
                        break;
                }

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> viewHolder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);

        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadSearchHistory();
            }

            // Only the counter is reset here. The lists are emptied when the reply arrives, so old
            // items stay visible during the request and remain if it fails.
            @Override
            public void refresh() {
                curPager = 0;
                loadSearchHistory();
            }
        });
        mRec.startFresh();
    }


    /**
     * Sends the user id and mData's type as flag, the same pair clearHistory sends, and parses the
     * reply as a NetBean wrapping a SearchBean of MediaBean.
     */
    private void loadSearchHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("flag", mData.getType() + "");
        HttpUtls.getInstance(mActivity).post("https://api.example:8081/app/frontAPI/achieveSearchRecord", map,
                new HttpUtls.RealCallback() {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        NetBean<SearchBean<MediaBean>> netBean = new Gson().fromJson(response,
                                new TypeToken<NetBean<SearchBean<MediaBean>>>() {
                                }.getType());
                        // curPager is 0 for a refresh reply, and also for any reply that arrives
                        // before a non-empty page, so the lists are replaced then; on later pages
                        // new items are appended.
                        if (curPager == 0) {
                            mHistories.clear();
                            mDataList.clear();
                        }
                        SearchBean<MediaBean> info = netBean.getInfo();
                        if (info != null) {
                            List<SearchHistory> history = info.getHistory();
                            // History is appended on every reply, not just the first, so on pages
                            // after 0 the flow gains the terms again after what it already shows.
                            mHistories.addAll(history);
                            mFlowViewAdapter.notifyChange();

                            List<MediaBean> hotSearch = info.getHot();
                            mDataList.addAll(hotSearch);
                            mRec.notifyDataChange();
                            // For example, a first reply with five hot items calls stopRefresh(0,
                            // false) and sets curPager to 1; an empty reply calls stopRefresh(0,
                            // true) and leaves it at 0.
                            mRec.stopRefresh(curPager, hotSearch.isEmpty());
                            if (!hotSearch.isEmpty()) {
                                curPager++;
                            }
                        } else {
                            // The lists may already have been emptied above, so both views are
                            // still redrawn; an empty refresh reply therefore blanks the screen.
                            mFlowViewAdapter.notifyChange();
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, true);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A failure ends the refresh as an empty page and leaves both lists as
                        // they were.
                        mRec.stopRefresh(curPager, true);
                    }
                });
    }

    /**
     * The local flow is cleared only after the server answers; a failure leaves the terms shown
     * and gives no message.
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

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.search};
    }
}
