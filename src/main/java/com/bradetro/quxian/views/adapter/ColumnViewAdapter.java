package com.bradetro.quxian.views.adapter;

import android.view.View;

import com.bradetro.quxian.views.ColumnView;

import java.util.List;

/**
 * Feeds a ColumnView. The list is kept as given, not copied: change it in place and call
 * notifyChange to rebuild the cells.
 */
public abstract class ColumnViewAdapter<T> {
    private List<T> mDatas;
    private ColumnView mColumnView;

    public ColumnViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Called by ColumnView.setAdapter. Only the last view the adapter was set on is refreshed.
     */
    public void attach(ColumnView columnView) {
        this.mColumnView = columnView;
    }

    public void notifyChange() {
        if (mColumnView != null) {
            mColumnView.freshItems();
        }
    }

    /**
     * Layout inflated for every cell.
     */
    public abstract int getItemLayout();

    /**
     * Fills the cell view inflated from getItemLayout for the item at position.
     */
    public abstract void handleItem(View view, int position);

    public abstract void onItemClick(int position);
}
