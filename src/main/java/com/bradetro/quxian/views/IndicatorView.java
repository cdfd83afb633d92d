/*
 * getCount reads the pager's adapter, and both onMeasure and onDraw use it, so the number of pages
 * sets the width and the dots drawn. setUpWithViewPager wires up three sources of change. A
 * page-change listener redraws, and an adapter-change listener moves the one observer from the old
 * adapter to the new. That observer re-measures and redraws on notifyDataSetChanged. Each call
 * adds new listeners to the pager, so it is meant to be called once per pager.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page of a ViewPager, centred in the view; the current page's dot is
 * filled orange and the others grey. Follows page changes, adapter changes and notifyDataSetChanged.
 */
public class IndicatorView extends View {

    private ViewPager mPager;
    private Paint mPaint;
    private int radius;
    private int space;
    private int selectColor;
    private int normalColor;

    /**
     * A single instance, so the very object registered with an adapter can later be unregistered
     * from it.
     */
    private final DataSetObserver observer = new DataSetObserver();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        space = (int) (8 * density);
        selectColor = Color.parseColor("#FF8A00");
        normalColor = Color.parseColor("#CCCCCC");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setUpWithViewPager(ViewPager pager) {
        this.mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                // Without this, the replaced adapter's data changes would still re-lay out this
                // view.
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(observer);
                }
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(observer);
                }
                // The new adapter may have a different count, so the width must be measured again,
                // not just redrawn.
                requestLayout();
                invalidate();
            }
        });
        // An adapter set before this call never triggers onAdapterChanged here, so it is
        // registered directly.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(observer);
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mPager == null || mPager.getAdapter() == null) {
            return 0;
        }
        return mPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // E.g. 3 pages, radius 6px, space 16px, no padding: 3*12 + 2*16 = 68. Math.max keeps zero
        // pages at 0 instead of -space.
        int width = getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * space;
        int height = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // mPager is non-null here, since a count above zero needs a pager with an adapter.
        int current = mPager.getCurrentItem();
        // Same row width as onMeasure without padding; x starts at the first dot's centre so the
        // row stays centred even when the view is wider than needed.
        int total = count * radius * 2 + (count - 1) * space;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? selectColor : normalColor);
            canvas.drawCircle(x, y, radius, mPaint);
            x += radius * 2 + space;
        }
    }

    private class DataSetObserver extends android.database.DataSetObserver {
        @Override
        public void onChanged() {
            // Both calls, since a new count changes the size and the current page may change which
            // dot is filled.
            requestLayout();
            invalidate();
        }
    }
}
