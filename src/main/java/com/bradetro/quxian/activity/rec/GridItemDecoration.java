/*
 * Adds equal gaps between the cells of a grid and along its outer edges. The gap is given in dp
 * and converted once to pixels. Each cell's left and right offsets come from its column and the
 * span count. Other layout managers are treated as one column.
 */
package com.bradetro.quxian.activity.rec;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Equal space of the given dp between the cells of a grid (GridLayoutManager or
 * StaggeredGridLayoutManager) and around its edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    /**
     * 默认10dp
     */
    public GridItemDecoration(Context context) {
        this(context, 10);
    }

    public GridItemDecoration(Context context, int space) {
        // Rounds dp to pixels to the nearest whole pixel, e.g. 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28px.
        mSpace = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Defaults used for layout managers that are neither grid type: one column, so each cell
        // gets the full gap on both sides.
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // 每列左右共分 (spanCount + 1) 份间距
        outRect.left = mSpace - column * mSpace / spanCount;
        outRect.right = (column + 1) * mSpace / spanCount;
        // Only the first spanCount adapter positions get a top gap; every later row gets its gap
        // from the bottom of the row above.
        outRect.top = (position != RecyclerView.NO_POSITION && position < spanCount) ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
