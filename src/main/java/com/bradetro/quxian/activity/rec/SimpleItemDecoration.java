package com.bradetro.quxian.activity.rec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line under each row of a vertical list. Sizes are in dp: the line height and the gap
 * left free at the line's left end. isNeedtoDraw decides per row whether it gets a line.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final int mPaddingLeft;
    private final Paint mPaint;

    /**
     * 0.5dp line starting 15dp from the left
     */
    public SimpleItemDecoration(Context context) {
        this(context, 0.5f, 15f);
    }

    public SimpleItemDecoration(Context context, float height, float paddingLeft) {
        float density = context.getResources().getDisplayMetrics().density;
        // at least one pixel, so 0.5dp still shows on low density screens
        mHeight = Math.max(1, (int) (height * density + 0.5f));
        mPaddingLeft = (int) (paddingLeft * density + 0.5f);
        mPaint = new Paint();
        mPaint.setColor(0xFFEEEEEE);
    }

    /**
     * 该位置下方是否画分割线
     */
    public boolean isNeedtoDraw(int adapterPosition) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isNeedtoDraw(position)) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isNeedtoDraw(position)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
