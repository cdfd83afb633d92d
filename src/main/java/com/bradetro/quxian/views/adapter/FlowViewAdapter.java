package com.bradetro.quxian.views.adapter;

import android.view.View;

import com.bradetro.quxian.views.FlowLayout;

import java.util.List;

/**
 * Feeds a FlowLayout. The list is kept as given, not copied: change it in place and call
 * notifyChange to rebuild the tags.
 */
public abstract class FlowViewAdapter<T> {
    private List<T> mDatas;
    private FlowLayout mFlowLayout;

    public FlowViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Called by FlowLayout.setAdapter.
     */
    public void attach(FlowLayout flowLayout) {
        this.mFlowLayout = flowLayout;
    }

    public void notifyChange() {
        if (mFlowLayout != null) {
            mFlowLayout.freshItems();
        }
    }

    public abstract int getItemLayout();

    public abstract void handleItem(View view, int position);

    public abstract void onItemClick(int position);
}
