/*
 * The paging state lives in three flags. mLoadAble is set by the caller. mLoading is set by
 * loadMore and cleared by stopRefresh or doRefresh. mHasMore is reset to true by doRefresh and set
 * from stopRefresh's isEmpty. loadMore asks the listener only when every flag allows it and no
 * refresh spinner is showing, so scroll events that arrive while a page is loading do not send a
 * second request.
 */
package com.bradetro.quxian.adapter.fresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout holding a RecyclerView. Pulling down (or startFresh)
 * calls RefreshLoadListener.refresh; scrolling to the end of the list (or loadMore) calls
 * its loadMore. The caller keeps the page number and ends every load with stopRefresh; a page that came
 * back empty ends loading more until the next refresh.
 */
public class RecyclerWrapView extends SwipeRefreshLayout {

    /**
     * Created in the constructor and sized to fill this layout.
     */
    private RecyclerView mRecyclerView;
    /**
     * Kept only so notifyDataChange can reach the adapter; it is null until setAdapter is called.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * While this is null, refreshes and scroll-to-end events reach no one.
     */
    private RefreshLoadListener mLoadListener;
    /**
     * 是否可以加载更多
     */
    private boolean mLoadAble = true;
    /**
     * 正在加载更多
     */
    private boolean mLoading;
    /**
     * 上一页不为空，还有下一页
     */
    private boolean mHasMore = true;

    public RecyclerWrapView(Context context) {
        this(context, null);
    }

    /**
     * The RecyclerView is built in code, not inflated. Callers configure it through the methods
     * below or through getRecyclerView.
     */
    public RecyclerWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The swipe gesture and startFresh both end up in doRefresh, so both reset the paging
        // flags the same way.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        // The dy > 0 check skips upward scrolls and the onScrolled(0, 0) call RecyclerView makes
        // after a layout pass. Because of this, a short list that already fits the screen does not
        // load more on its own.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部加载下一页
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // mAdapter is stored so notifyDataChange can notify it later.
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setLoadListener(RefreshLoadListener loadListener) {
        mLoadListener = loadListener;
    }

    /**
     * 是否开启加载更多，默认开启
     */
    public void setLoadAble(boolean loadAble) {
        mLoadAble = loadAble;
    }

    /**
     * 显示刷新并请求第一页
     */
    public void startFresh() {
        // Calling setRefreshing(true) from code only shows the spinner and does not fire
        // OnRefreshListener. That is why doRefresh is called directly here.
        setRefreshing(true);
        doRefresh();
    }

    private void doRefresh() {
        // Resetting both flags lets the next scroll to the bottom load again, even after an
        // earlier page came back empty.
        mLoading = false;
        mHasMore = true;
        if (mLoadListener != null) {
            mLoadListener.refresh();
        }
    }

    /**
     * 加载下一页。关闭加载更多、正在刷新或加载、或上一页为空时不加载
     */
    public void loadMore() {
        // The isRefreshing check stops scrolling during a pull from requesting a next page while
        // the first page is reloading. With no listener the method returns before mLoading is set,
        // so the flag cannot get stuck at true.
        if (!mLoadAble || mLoading || !mHasMore || isRefreshing() || mLoadListener == null) {
            return;
        }
        // Set before the callback so scroll events arriving before stopRefresh are dropped.
        mLoading = true;
        mLoadListener.loadMore();
    }

    /**
     * 一次加载结束
     *
     * @param curPager 刚加载的页，从0开始
     * @param isEmpty  该页为空（或失败），不再加载更多，直到下次刷新
     */
    public void stopRefresh(int curPager, boolean isEmpty) {
        setRefreshing(false);
        mLoading = false;
        // If loadMore gets an empty page and the caller passes isEmpty true, mHasMore becomes
        // false. Every later loadMore then returns early until doRefresh sets it back to true.
        mHasMore = !isEmpty;
    }

    public void notifyDataChange() {
        // Does nothing until setAdapter has been called.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
