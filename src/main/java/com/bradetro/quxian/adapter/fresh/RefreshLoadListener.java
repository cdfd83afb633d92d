package com.bradetro.quxian.adapter.fresh;

/**
 * Callbacks of RecyclerWrapView. refresh asks for the first page again, loadMore for the next one.
 * Either way the caller ends the load with RecyclerWrapView.stopRefresh.
 */
public interface RefreshLoadListener {
    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 下拉刷新
     */
    void refresh();
}
