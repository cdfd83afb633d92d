/*
 * Lists live streams in a paged pull-to-refresh list and opens a player for streams that have
 * started. initData reads the channel from the arguments, sets up the adapter and the load
 * listener, and starts a refresh. It also registers a network-state listener that loads again when
 * the connection switches to mobile or Wi-Fi. Each load posts only the page number. A successful
 * page 0 first adds a header row of type 10 made from the channel, and later pages only append.
 */
package com.bradetro.quxian.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.bradetro.quxian.MyApplication;
import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LivePlayLandPortActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.adapter.LiveAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LiveBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.bean.NewsTypeBean;
import com.bradetro.quxian.receiver.NetReceiver;
import com.bradetro.quxian.receiver.NetworkStateHelper;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NewsLiveFragment extends BaseFragment {

    RecyclerWrapView mRec;
    private ArrayList<LiveBean> mDatas;
    private LiveAdapter mAdapter;

    private NewsTypeBean mTypeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_live;
    }

    @Override
    protected void initData() {
        mTypeBean = (NewsTypeBean) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mDatas = new ArrayList<>();
        mAdapter = new LiveAdapter(mDatas, new BaseRecAdapter.AdapterListener<LiveBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LiveBean> holder, int position) {
                LiveBean bean = mDatas.get(position);
                // Only entries of type 0 react to taps, so the header row (type 10) and any other
                // type are ignored.
                if(bean.getType() == 0){
                    // Status 0 means the stream has not started, so a toast is shown instead of
                    // opening the player.
                    if(bean.getStatus() == 0){
                        MyApplication.show("直播暂未开始");
                    }else {
                        Intent intent = new Intent(mActivity, LivePlayLandPortActivity.class);
                        // The tapped LiveBean is passed whole as the "data" extra, so it has to
                        // stay Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("data",bean);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LiveBean> holder, int position) {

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
                // The page-0 branch of the response handler adds the header without clearing the
                // list, so this clear is what keeps a refresh from duplicating rows.
                curPager = 0;
                mDatas.clear();
                mRec.notifyDataChange();
                loadData();
            }
        });
        mRec.startFresh();

        //监听网络模式
        NetworkStateHelper.INSTANCE.register(netListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onChangeToMobile() {
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                //移动网络也加载数据
                loadData();
            }

            @Override
            public void onChangeToWifi() {
                loadData();
            }
            @Override
            public void onDisconnected() {

            }

        });
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", getLoadpager());
        HttpUtls.getInstance(mFragment).post("https://api.example:8081/app/frontAPI/achieveLiveList", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                NetBean<List<LiveBean>> netBean = new Gson().fromJson(response, new TypeToken<NetBean<List<LiveBean>>>() {
                }.getType());

                List<LiveBean> info = netBean.getInfo();
                // A reply without info counts as an empty page.
                if (info == null) info = new ArrayList<>();
                // Rows and paging change only on a result code of 200 while the view is still
                // bound; mRec becomes null once NewsLiveFragment_ViewBinding unbinds.
                if(netBean.getResult() == 200&&mRec!=null){
                    //第一项为封面
                    if(curPager == 0){
                        LiveBean bean = new LiveBean();
                        bean.setType(10);
                        bean.setTitle(mTypeBean.getDescription());
                        bean.setSnapshotUrl(mTypeBean.getShowicon());
                        mDatas.add(bean);
                    }
                    mDatas.addAll(info);
                    mRec.notifyDataChange();
                    // The page is reported before curPager moves, and curPager advances only when
                    // rows arrived. For example, a page-0 reply with 3 streams leaves 4 rows,
                    // calls stopRefresh(0, false) and sets curPager to 1.
                    mRec.stopRefresh(curPager,info.isEmpty());
                    if (!info.isEmpty()) {
                        curPager++;
                    }
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request stops the refresh as an empty page and leaves curPager
                // unchanged, so the next load asks for the same page.
                super.onFailure(call, e);
               if(mRec!=null){
                   mRec.stopRefresh(curPager,true);
               }
            }
        });
    }


}
