package com.bradetro.quxian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradetro.quxian.views.adapter.FlowViewAdapter;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit.
 * Children come from a FlowViewAdapter. With a change icon set, only the first COLLAPSE_ROWS
 * rows show until the icon is tapped; the icon shows only when there are more rows than that.
 */
public class FlowLayout extends ViewGroup {

    private static final int COLLAPSE_ROWS = 2;

    private FlowViewAdapter adapter;
    private ImageView changeIcon;
    private boolean expand;
    private int space;
    // -1 so that the first measure always sets the icon's visibility
    private int rowCount = -1;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp between tags, both ways
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(FlowViewAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        freshItems();
    }

    /**
     * Rebuilds every tag from the adapter. Called by setAdapter and the adapter's notifyChange.
     */
    public void freshItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View itemView = inflater.inflate(adapter.getItemLayout(), this, false);
            final int position = i;
            adapter.handleItem(itemView, position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemClick(position);
                }
            });
            addView(itemView);
        }
    }

    /**
     * The icon that folds and unfolds the rows. It points down while folded and up while unfolded.
     */
    public void setChangeIcon(ImageView icon) {
        this.changeIcon = icon;
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand = !expand;
                changeIcon.setRotation(expand ? 180 : 0);
                requestLayout();
            }
        });
        icon.setRotation(expand ? 180 : 0);
        rowCount = -1;
        requestLayout();
    }

    /**
     * Whether the row holding a child is shown: all rows when unfolded or without a change icon.
     */
    private boolean rowShown(int row) {
        return changeIcon == null || expand || row < COLLAPSE_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int row = 0;
        int shownBottom = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // wrap unless this is the first child of the row
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
                row++;
            }
            rowHeight = Math.max(rowHeight, childHeight);
            if (rowShown(row)) {
                shownBottom = y + rowHeight;
            }
            x += childWidth + space;
        }
        int newRowCount = count > 0 ? row + 1 : 0;
        if (newRowCount != rowCount) {
            rowCount = newRowCount;
            updateIcon();
        }
        setMeasuredDimension(width, resolveSize(shownBottom + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Shows the change icon only when some rows can be folded away. Posted, since it changes
     * another view while this one is being measured.
     */
    private void updateIcon() {
        if (changeIcon == null) {
            return;
        }
        final int visibility = rowCount > COLLAPSE_ROWS ? View.VISIBLE : View.GONE;
        post(new Runnable() {
            @Override
            public void run() {
                changeIcon.setVisibility(visibility);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getMeasuredWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int row = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + space;
                rowHeight = 0;
                row++;
            }
            rowHeight = Math.max(rowHeight, childHeight);
            if (rowShown(row)) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            } else {
                // folded rows are laid out nowhere and not drawn
                child.layout(0, 0, 0, 0);
            }
            x += childWidth + space;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
