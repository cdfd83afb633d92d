/*
 * Shows a paged list of TV entries fetched from the server and opens TvPlayActivity for a tapped
 * entry. initData wires the list, adapter and refresh/load-more listener, then calls startFresh.
 * refresh resets curPager to 0 and empties the list before calling loadNews, while loadMore calls
 * loadNews with the current page. loadNews appends each parsed page to mDatas and reports back
 * through stopRefresh.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.TvPlayActivity;
import com.bradetro.quxian.activity.rec.AdapterListenerImp;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.PaddingItemDecoration;
import com.bradetro.quxian.adapter.TVAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.TVBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class RadioFragment extends BaseFragment {

    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    /**
     * The same list instance is handed to TVAdapter, so each clear or addAll here must be followed
     * by notifyDataChange for the rows to match.
     */
    private ArrayList<TVBean> mDatas;
    private TVAdapter mAdapter;

    @Override
    protected void initData() {
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new PaddingItemDecoration(mActivity, 15, R.color.trans));
        mDatas = new ArrayList<>();
        mAdapter = new TVAdapter(mDatas, new AdapterListenerImp<TVBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<TVBean> holder, int position) {
                // 跳转播放页面
                TVBean tvBean = mDatas.get(position);
                // position indexes mDatas directly, which holds because the adapter is built over
                // this same list.
                mActivity.startActivityWithData(tvBean,TvPlayActivity.class);

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(true);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void refresh() {
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadNews();
            }

            @Override
            public void loadMore() {
                loadNews();
            }
        });
        mRec.startFresh();
    }

    private void loadNews() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("flag", "2");
        HttpUtls.getInstance(mActivity).post("https://app.example:8081/quxian/frontAPI/achieveTVList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // mRec becomes null once the view bindings are cleared, so a reply that arrives
                // after the view is gone is dropped.
                if (mRec == null) return;
                // The anonymous TypeToken subclass keeps the generic List<TVBean> type, so Gson
                // builds TVBean elements instead of plain maps.
                Type type = new TypeToken<NetBean<List<TVBean>>>() {
                }.getType();
                NetBean<List<TVBean>> netBean = new Gson().fromJson(json, type);
                // Replies with any other result code leave mDatas and curPager unchanged and do
                // not call stopRefresh.
                if (netBean.getResult() == 200){
                    List<TVBean> list = netBean.getInfo();
                    // A reply without info counts as an empty page.
                    if (list == null) list = new ArrayList<>();
                    mDatas.addAll(list);
                    mRec.notifyDataChange();
                    // stopRefresh gets the page index before it is advanced. A first page of 10
                    // entries gives stopRefresh(0, false) and then curPager 1; an empty page gives
                    // stopRefresh(0, true) and curPager stays 0.
                    mRec.stopRefresh(curPager,list.isEmpty());
                    if (!list.isEmpty()) curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request keeps curPager and passes false, so it is not reported as an
                // empty page.
                if (mRec != null) mRec.stopRefresh(curPager,false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }
}
