/*
 * Lists the user's own posts in a refreshable, pageable recycler, loading each page by posting the
 * user id and page number and appending the parsed items to a list the adapter reads. Refresh
 * resets the page counter to zero so the next reply clears the list first, while loadMore reuses
 * the current counter. Tapping an item opens a screen chosen by its outType; the in-app detail
 * screen can return result 200 with the item to drop it from the list.
 */
package com.bradetro.quxian.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.quxian.R;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的爆料列表
 */

public class BrokeListActivity extends BaseActivity {

    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int HANDLE_CODE = 3001;
    RecyclerWrapView mRec;
    ConstraintLayout title;
    ImageView titleLeft;
    TextView titleName;
    private NewsAdapter mAdapter;
    private ArrayList<NewsBean> mDatas;

    @Override
    protected void initData() {
        super.initData();
        initTop("我的爆料");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        // The adapter is given this same list, so changes to mDatas followed by notifyDataChange
        // are what the user sees.
        mDatas = new ArrayList<>();
        mAdapter = new NewsAdapter(mDatas, new AdapterListenerImp<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                //跳入详情
                NewsBean item = mDatas.get(position);
                // outType picks the target: 1 opens the detail screen for a result, 2 passes the
                // link URL to openUrl, 3 and 4 start WebVoteActivity and VoteActivity with the
                // item, and any other value does nothing.
                if(item.getOutType()==1) {/*内部跳转*/
                    Intent intent = new Intent(mActivity,WebMineActivity.class);
                    intent.putExtra("data",item);
                    startActivityForResult(intent,HANDLE_CODE);
                } else if(item.getOutType()==2 ) {  /*外部跳转 网页*/
                    OpenFileUtils.openUrl(mActivity,item.getLinkUrl());
                } else if(item.getOutType()==3) {  /*外部跳转 网页*/
                    mActivity.startActivityWithData(item,WebVoteActivity.class);
                } else if(item.getOutType()==4){   /*外部跳转 投票*/
                    mActivity.startActivityWithData(item,VoteActivity.class);
                }
            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
                //加载更多
                loadNews();
            }

            @Override
            public void refresh() {
                //刷新
                curPager=0;
                loadNews();
            }
        });
        mRec.startFresh();
    }

    private void loadNews() {
        HashMap<String,String> map=new HashMap<>();
        map.put("appuserId", UserManager.getUserId());
        map.put("page",getLoadpager());
        HttpUtls.getInstance(mActivity).post("https://backend.example:8081/quxian/frontAPI/achieveMyRelease", map, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String result) {
                super.onResponse(call, result);
                Type type=new TypeToken<NetBean<List<NewsBean>>>(){}.getType();
                NetBean<List<NewsBean>> netBean =new Gson().fromJson(result,type);
                List<NewsBean> info = netBean.getInfo();
                // Page zero means a refresh, so old items are dropped only after the new reply has
                // arrived.
                if(curPager==0)
                    mDatas.clear();
                if(info!=null){
                    mDatas.addAll(info);
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager,info.isEmpty());
                    // The counter advances only on a non-empty page: after pages 0 and 1 return
                    // items curPager is 2, and an empty page 2 leaves it at 2 while passing true
                    // to stopRefresh.
                    if(!info.isEmpty())
                        curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request ends the loading state with the same flag as an empty page, and
                // curPager stays unchanged so the next load asks for that page again.
                mRec.stopRefresh(curPager,true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==HANDLE_CODE) {
            if(resultCode==200){
                // The returned item is removed with List.remove, which matches by NewsBean.equals,
                // so the removal depends on how that class defines equality.
                NewsBean newsBean= (NewsBean) data.getSerializableExtra("data");
                if(newsBean!=null){
                    mDatas.remove(newsBean);
                    mRec.notifyDataChange();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_list;
    }

}
