package com.bradetro.quxian.adapter.fresh;

/**
 * Callbacks of RecyclerWrapView. refresh asks for the first page again, upload for the next one.
 * Either way the caller ends the load with RecyclerWrapView.stopRefresh.
 */
public interface RefreshLoadListener {
    /**
     * 加载更多
     */
    void upload();

    /**
     * 下拉刷新
     */
    void refresh();
}
