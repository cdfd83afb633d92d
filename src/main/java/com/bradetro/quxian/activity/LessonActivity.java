package com.bradetro.quxian.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;
import com.bradetro.quxian.activity.rec.SimpleItemDecoration;
import com.bradetro.quxian.adapter.LessonMediaAdapter;
import com.bradetro.quxian.bean.InterestBean;
import com.bradetro.quxian.bean.LessonBean;
import com.bradetro.quxian.bean.MediaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One lesson section. From the lesson lists mData is a section header (LessonBean of type 0):
 * its tag name is the title and its lessons are listed, each opening LessonDetailActivity. The
 * service page hands an InterestBean, whose name is the title; it carries no lessons.
 */
public class LessonActivity extends BaseActivity<Serializable> {

    RecyclerView mRec;
    private ArrayList<MediaBean> mDataList;
    private LessonMediaAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson;
    }

    @Override
    protected void initData() {
        super.initData();
        mRec = findViewById(R.id.rec);
        mDataList = new ArrayList<>();
        if (mData instanceof LessonBean) {
            LessonBean lessonBean = (LessonBean) mData;
            initTop(lessonBean.getTagName());
            List<MediaBean> list = lessonBean.getList();
            if (list != null) {
                mDataList.addAll(list);
            }
        } else if (mData instanceof InterestBean) {
            initTop(((InterestBean) mData).getName());
        }
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mAdapter = new LessonMediaAdapter(mDataList, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {
                startActivityWithData(mDataList.get(position), LessonDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
    }
}
