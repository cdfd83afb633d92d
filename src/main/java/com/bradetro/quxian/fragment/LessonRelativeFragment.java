/*
 * Lists videos related to one media file, reusing the lesson list layout. The file comes from the
 * "data" argument or later from freshData, which restarts the refresh. Each refresh resets the
 * page counter to 0, and loadData posts the page, user id and file id. Every returned MediaBean is
 * wrapped as a type-1 LessonBean row. The counter is never advanced here, so each reply replaces
 * the whole list. onDestroy cancels requests registered under the related-videos URL.
 */
package com.bradetro.quxian.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.LessonActivity;
import com.bradetro.quxian.activity.LessonDetailActivity;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.LessonAdapter;
import com.bradetro.quxian.adapter.fresh.RecyclerWrapView;
import com.bradetro.quxian.adapter.fresh.RefreshLoadListener;
import com.bradetro.quxian.bean.LessonBean;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.NetErrorException;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LessonRelativeFragment extends BaseFragment {

    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    Unbinder unbinder;
    private MediaBean mediaBean;
    private ArrayList<LessonBean> mDataList;
    private LessonAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_item;
    }

    /**
     * Null is ignored; with the list bound, the rows reload for the new file, and otherwise only
     * the bean is stored.
     */
    public void freshData(MediaBean data) {
        if (data != null) {
            mediaBean = data;
            if (mRec != null) {
                mRec.startFresh();
            }
        }
    }

    @Override
    protected void initData() {
        // The "data" argument must hold a MediaBean, because loadData reads its file id.
        mediaBean = (MediaBean) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mDataList = new ArrayList<>();
        mAdapter = new LessonAdapter(mDataList, new BaseRecAdapter.AdapterListener<LessonBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int position) {
                if (holder.getItemViewType() == 0) { //分类
                    mActivity.startActivityWithData(mDataList.get(position), LessonActivity.class);
                } else { //info
                    mActivity.startActivityWithData(mDataList.get(position).getData(), LessonDetailActivity.class);
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<LessonBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void loadMore() {
            }

            @Override
            public void refresh() {
                // Every reload starts at page 0, so the response handler clears the old rows
                // first.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }


    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", getLoadpager());
        params.put("appuserId", UserManager.getUserId());
        params.put("fileId", mediaBean.getFileId() + "");
        HttpUtls.getInstance(mFragment).post("https://app.example:8081/app/frontAPI/achieveRelevantVideoList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                NetBean<List<MediaBean>> netBean = gson.fromJson(response, new TypeToken<NetBean<List<MediaBean>>>() {
                }.getType());
                List<MediaBean> info = netBean.getInfo();
                if (curPager == 0) {
                    mDataList.clear();
                }
                if (info != null) {
                    for (int i = 0; i < info.size(); i++) {
                        MediaBean media = info.get(i);
                        LessonBean bean = new LessonBean(media);
                        // Type 1 is the same row type LessonItemFragment gives its media rows.
                        bean.setType(1);
                        mDataList.add(bean);
                    }
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, info.isEmpty());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // Only a NetErrorException ends the refresh here; other exceptions leave the
                // refresh state as it was.
                if (e instanceof NetErrorException) {
                    mRec.stopRefresh(curPager, true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with this URL before the base class tears the fragment down.
        HttpUtls.getInstance(mFragment).cancel("https://app.example:8081/app/frontAPI/achieveRelevantVideoList");
        super.onDestroy();

    }

}
