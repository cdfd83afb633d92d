/*
 * Binds news rows for a BaseRecAdapter: every row uses the single test_item layout, and ItemHolder
 * fills a title line and a line joining source and time. The caller's list is held by reference,
 * so the caller edits it and then notifies.
 */
package com.bradetro.quxian.test;

import android.view.View;
import android.widget.TextView;

import com.bradetro.quxian.R;
import com.bradetro.quxian.activity.rec.BaseRecAdapter;

import java.util.List;

/**
 * News items of one push state: title, then source and time.
 */
public class TestAdapter extends BaseRecAdapter<TestActivity.TestBean> {

    public TestAdapter(List<TestActivity.TestBean> mData, AdapterListener<TestActivity.TestBean> mListener) {
        super(mData, mListener);
    }

    @Override
    protected BaseHolder<TestActivity.TestBean> onCreatViewHolder(View rootView, int type) {
        return new ItemHolder(rootView);
    }

    @Override
    protected int getItemViewType(int position, TestActivity.TestBean testBean) {
        // Always 0, so getLayoutByType is only ever asked for type 0 and every row shares one
        // holder class.
        return 0;
    }

    @Override
    protected int getLayoutByType(int viewType) {
        return R.layout.test_item;
    }

    class ItemHolder extends BaseHolder<TestActivity.TestBean> {
        TextView mTitle;
        TextView mDes;

        public ItemHolder(View itemView) {
            super(itemView);
            // The views are looked up here, after the BaseHolder constructor has already run its
            // binding, so these assignments decide the final field values.
            mTitle = itemView.findViewById(R.id.title);
            mDes = itemView.findViewById(R.id.des);
        }

        @Override
        protected void onBind(int position, TestActivity.TestBean data) {
            mTitle.setText(data.getTitle());
            // Source and time are joined by three tabs; string concatenation turns a null source
            // or time into the text null.
            mDes.setText(data.getSource() + "\t\t\t" + data.getDatetime());
        }
    }
}
