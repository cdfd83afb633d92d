package com.bradetro.quxian.activity.rec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of the given dp around the rows of a vertical list: above every row, on both sides and
 * below the last one. With a colour resource the space is painted in that colour.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPadding;
    private Paint mPaint;

    /**
     * 默认10dp
     */
    public PaddingItemDecoration(Context context) {
        this(context, 10);
    }

    public PaddingItemDecoration(Context context, int padding) {
        mPadding = (int) (padding * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public PaddingItemDecoration(Context context, int padding, int colorRes) {
        this(context, padding);
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int bottom = (position != RecyclerView.NO_POSITION && position == count - 1) ? mPadding : 0;
        outRect.set(mPadding, mPadding, mPadding, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // the child's area with its offsets, minus the child itself
            lm.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), mPaint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, mPaint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), mPaint);
        }
    }
}
