/*
 * Shows the picture-live entries of one live as a refreshable, pageable list. The LiveBean comes
 * from the "data" argument, and its live id is sent with each page request. Responses are appended
 * to dataList, which backs PictureLiveAdapter; item clicks do nothing. Refresh clears dataList and
 * restarts from page 0.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.PictureLiveAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.PictureLiveBean;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PictureLiveFragment extends BaseFragment {


    @BindView(R.id.rec)
    RecyclerWrapView rec;
    Unbinder unbinder;
    /**
     * The live whose id is sent with every request; it must be present in the arguments.
     */
    public LiveBean data;
    public ArrayList<PictureLiveBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_live;
    }

    @Override
    protected void initData() {
        data  = (LiveBean) getArguments().getSerializable("data");
        rec.setLayoutManager(new LinearLayoutManager(mActivity));
        rec.addItemDecoration(new SimpleItemDecoration(mActivity));
        dataList=new ArrayList<>();
        rec.setAdapter(new PictureLiveAdapter(dataList,new BaseRecAdapter.AdapterListener<PictureLiveBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<PictureLiveBean> holder, int position) {

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<PictureLiveBean> holder, int position) {

            }
        }));
        rec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                loadLive();
            }

            @Override
            public void refresh() {
                curPager = 0;

                // The list is emptied here, but the view is only redrawn once the response is
                // added.
                dataList.clear();
                loadLive();
            }
        });
        rec.startFresh();
    }

    /**
     * Loads the next page of this live's picture-live items; an empty page (or a failure) ends
     * loading more.
     */
    private void loadLive() {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", data.getLiveId() + "");
        params.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("https://media-api.example:8081/app/frontAPI/achievePictureLiveList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<PictureLiveBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<PictureLiveBean>>>() {
                }.getType());
                // The response is parsed before the rec check, and only a result of 200 adds rows
                // or moves the page forward.
                if (netBean.getResult() == 200 && rec != null) {
                    List<PictureLiveBean> info = netBean.getInfo();
                    dataList.addAll(info);
                    rec.notifyDataChange();
                    rec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()) {
                        // The page advances only on a non-empty reply; for example, 20 items on
                        // page 0 move curPager to 1.
                        curPager++;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                if (rec != null) {
                    // A failure stops the spinner and ends loading more.
                    rec.stopRefresh(curPager, true);
                }
            }
        });
    }
}
