/*
 * A ViewGroup that rebuilds its children from the adapter and places them in a fixed column grid.
 * onMeasure and onLayout walk the children in the same order with the same cell width, so their
 * row breaks line up. The setters for column count, mode and rate only store the value and request
 * a layout. Children carry MarginLayoutParams, and the layout-params overrides keep it that way.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.quxian.views.adapter.ColumnViewAdapter;

/**
 * Grid of equal-width columns filled from a ColumnViewAdapter, row by row. Each cell is the
 * adapter's item layout; a tap on it calls the adapter's onItemClick with the cell's position.
 * Cell height: width × rate when a rate is set, square in mode 1, otherwise the tallest cell of
 * the row.
 */
public class ColumnView extends ViewGroup {

    /**
     * Columns per row. It is used as a divisor in measure and layout, so it has to stay above
     * zero.
     */
    private int colCount = 4;
    private int mode;
    private float rate;
    private ColumnViewAdapter adapter;

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
        requestLayout();
    }

    /**
     * 0: each row is as tall as its tallest cell. 1: square cells.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /**
     * Cell height as a share of the cell width, e.g. 0.7. 0 turns it off.
     */
    public void setRate(float rate) {
        this.rate = rate;
        requestLayout();
    }

    public void setAdapter(ColumnViewAdapter adapter) {
        this.adapter = adapter;
        // The adapter keeps this view so that its notifyChange can call freshItems. The adapter
        // must not be null here.
        adapter.attach(this);
        freshItems();
    }

    /**
     * Rebuilds every cell from the adapter. Called by setAdapter and the adapter's notifyChange.
     */
    public void freshItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Inflated with this view as parent but not attached, so the layout's margins become
            // MarginLayoutParams through generateLayoutParams(attrs).
            View itemView = inflater.inflate(adapter.getItemLayout(), this, false);
            final int position = i;
            adapter.handleItem(itemView, position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per cell, so each listener reports its own index.
                    adapter.onItemClick(position);
                }
            });
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder: 1000px across 3 columns gives 333px cells and
        // leaves 1px unused at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / colCount;
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Margins come out of the cell, clamped at 0 so that large margins cannot give a
            // negative width.
            int childWidth = Math.max(0, cellWidth - lp.leftMargin - lp.rightMargin);
            int childHeightSpec;
            // The height is chosen in this order: rate, then square mode, then a fixed layout
            // height, and otherwise the child's own height. With a 250px cell, margins of 10 on
            // each side and a rate of 0.7, childWidth is 230 and the height is 161.
            if (rate > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec((int) (childWidth * rate), MeasureSpec.EXACTLY);
            } else if (mode == 1) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            // end of a row, or the last cell
            if (i % colCount == colCount - 1 || i == count - 1) {
                // Each row adds its tallest cell plus that cell's margins. With 5 cells in 4
                // columns, rows close at i = 3 and at i = 4.
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize respects an exact or at-most height from the parent, while the width is
        // taken straight from the spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same cell width as onMeasure, worked out from the measured width.
        int cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / colCount;
        int top = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int col = i % colCount;
            int left = getPaddingLeft() + col * cellWidth + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            // Only a full row moves top down; a last partial row needs nothing, because nothing
            // follows it.
            if (col == colCount - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params for children added without params of their own.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting any other params makes addView convert them through generateLayoutParams(p),
        // so the MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
