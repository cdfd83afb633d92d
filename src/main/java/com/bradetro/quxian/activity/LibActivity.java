/*
 * Shows one document category's resources as a paged list that pulls fresh and loads more through
 * RecyclerWrapView, and opens a search screen when the search box gains focus. initData wires the
 * views and listeners, then startFresh triggers the first load. Each load posts the category's tag
 * id, the page value and the user id. The response either replaces the list (on page 0) or appends
 * to it. curPager is the shared paging counter: refresh resets it to 0 and each non-empty page
 * advances it.
 */
package com.bradetro.quxian.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.LibraryAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LibType;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.SearchType;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LibActivity extends BaseActivity<LibType> {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    EditText mSearch;
    private LibraryAdapter mAdapter;
    /**
     * Backing list shared by reference with LibraryAdapter; item clicks read from it by position,
     * so it must stay in step with what the adapter shows.
     */
    private ArrayList<MediaBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop("文档分类");
        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes fire only when focus moves, so clearing focus right after
                // launching the search screen lets the next tap gain focus and open it again.
                if(hasFocus){
                    SearchType searchType = new SearchType("文库搜索", 2);
                    startActivityWithData(searchType,SearchMediaActivity.class );
                    v.clearFocus();
                }
            }
        });
        // The title shows the tag name of the LibType this activity was given in mData.
        mTitleName.setText(mData.getTagName());
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new LibraryAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                startActivityWithData(mDataList.get(position), TextDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadData();
            }

            @Override
            public void refresh() {
                // Resetting the counter makes the next response replace the list instead of
                // appending to it.
                curPager = 0;
                loadData();
            }
        });
        // startFresh kicks off the first load through the refresh listener above.
        mRec.startFresh();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagId", "" + mData.getTagId());
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/quxian/frontAPI/achieveWenkuResourceList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Type type = new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType();
                Gson gson = new Gson();
                NetBean<List<MediaBean>> netBean = gson.fromJson(response, type);
                // Page 0 means a refresh, so old rows are dropped before the new ones go in.
                if (curPager == 0) {
                    mDataList.clear();
                }

                List<MediaBean> info = netBean.getInfo();
                if (info != null) {
                    mDataList.addAll(info);
                    mRec.notifyDataChange();
                    // Trace: a refresh that returns 10 items leaves the list with 10, stopRefresh
                    // gets (0, false) and curPager becomes 1. A later load-more that returns an
                    // empty list appends nothing, stopRefresh gets (1, true) and curPager stays at
                    // 1.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // A missing info list is handled like an empty page: nothing is added and the
                    // view is told there is no more data.
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure the list is left untouched, curPager does not move, and the loader
                // stops as if no more data exists.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    /**
     * Target of the debounced click that the view binding attaches to the title name; its body is
     * empty.
     */
    public void onViewClicked() {
    }
}
