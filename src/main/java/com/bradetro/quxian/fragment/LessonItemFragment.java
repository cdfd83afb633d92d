/*
 * Lists the lessons of one tag as a flat list in which each LessonBean from the server is followed
 * by one type-1 row per MediaBean it contains. A refresh resets the inherited page counter.
 * loadData posts the page, user id and tag id, and the response either replaces mDataList (page 0)
 * or appends to it before the view is told to redraw. Tapping a view-type-0 row opens
 * LessonActivity with that bean; any other row opens LessonDetailActivity with the bean's media
 * data.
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
import com.bradetro.quxian.bean.LessonType;
import com.bradetro.quxian.bean.MediaBean;
import com.bradetro.quxian.bean.NetBean;
import com.bradetro.quxian.manager.UserManager;
import com.bradetro.quxian.utils.HttpUtls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LessonItemFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    private LessonType mLessonType;
    private ArrayList<LessonBean> mDataList;
    private LessonAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_item;
    }

    @Override
    protected void initData() {
        // loadData reads the tag id from this bean, so the "data" argument must hold a LessonType.
        mLessonType = (LessonType) getArguments().getSerializable("data");
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mDataList = new ArrayList<>();
        // mDataList is handed to the adapter and later changed in place, so it must not be
        // replaced by a new list.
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
                loadData();
            }

            @Override
            public void refresh() {
                // A page counter of 0 makes the response handler clear the list instead of
                // appending to it.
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
        params.put("tagId", mLessonType.getTagId() + "");
        params.put("flag", "1");
        HttpUtls.getInstance(mFragment).post("https://app.example:8081/app/frontAPI/achieveLearningVideoList", params, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                NetBean<List<LessonBean>> netBean = gson.fromJson(response, new TypeToken<NetBean<List<LessonBean>>>() {
                }.getType());
                List<LessonBean> info = netBean.getInfo();
                if (curPager == 0) {
                    mDataList.clear();
                }
                if (info != null) {
                    for (int i = 0; i < info.size(); i++) {
                        LessonBean lessonBean = info.get(i);
                        mDataList.add(lessonBean);
                        // Example: two lessons with 3 and 2 media give 7 rows: header, 3 items,
                        // header, 2 items. Each lesson's getList must be non-null for this loop.
                        List<MediaBean> data = lessonBean.getList();
                        for (int j = 0; j < data.size(); j++) {
                            MediaBean mediaBean = data.get(j);
                            LessonBean bean = new LessonBean(mediaBean);
                            bean.setType(1);
                            mDataList.add(bean);
                        }
                    }
                    mRec.notifyDataChange();
                    // The counter advances only after a non-empty page, so an empty reply leaves
                    // it at the same page number.
                    mRec.stopRefresh(curPager, info.isEmpty());
                    if (!info.isEmpty()) {
                        curPager += 1;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failure ends the refresh with the same true flag that an empty page would
                // pass.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

}
