// Stand-in for the ConsecutiveScroller library's ConsecutiveScrollerLayout (a vertical layout whose children scroll as one); written from the app's calls only.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Stacks its children vertically, each at its full content height (like a ScrollView's single
 * child; a match_parent child is as tall as this layout and scrolls its own content), and scrolls
 * them together by drag and fling.
 */
public class ConsecutiveScrollerLayout extends LinearLayout {

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY);
    }

    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private OnScrollChangeListener mScrollChangeListener;

    public ConsecutiveScrollerLayout(Context context) {
        super(context);
        init(context);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener l) {
        mScrollChangeListener = l;
    }

    /**
     * 是否滑到顶部
     */
    public boolean isScrollTop() {
        return getScrollY() <= 0;
    }

    /**
     * 是否滑到底部
     */
    public boolean isScrollBottom() {
        return getScrollY() >= getScrollRange();
    }

    /**
     * Scrolls so that the given child (or deeper descendant) is at the top, as far as the range allows.
     */
    public void scrollToChild(View view) {
        int top = 0;
        View v = view;
        while (v != this) {
            top += v.getTop();
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) {
                return; // 不是子孙 View
            }
            v = (View) parent;
            if (v != this) {
                top -= v.getScrollY();
            }
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollTo(getScrollX(), top);
    }

    // 子 View 的高度不受本布局高度限制（固定高度与 match_parent 除外）
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int childHeightSpec = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : lp.height == LayoutParams.MATCH_PARENT
                ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentHeightMeasureSpec) - getPaddingTop()
                        - getPaddingBottom() - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 内容变短后把滚动位置收回范围内
        scrollTo(getScrollX(), getScrollY());
    }

    /**
     * The range counts only this layout's children by their laid-out bounds, so content that a
     * child scrolls inside itself is not added; the library's layout instead scrolls through such
     * children's content as one continuous list.
     */
    private int getScrollRange() {
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                bottom = Math.max(bottom, child.getBottom() + lp.bottomMargin);
            }
        }
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, getScrollRange()));
        if (x != getScrollX() || y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChange(this, t, oldt);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < getScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                resetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                // 惯性滑动中按下：停住并接管
                mDragging = !mScroller.isFinished();
                if (mDragging) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                if (!mDragging && isVerticalDrag(ev) && getScrollRange() > 0) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                resetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);
                if (!mDragging && isVerticalDrag(ev)) {
                    startDrag(ev);
                }
                if (mDragging) {
                    int dy = (int) (mLastY - ev.getY());
                    if (dy != 0) {
                        scrollBy(0, dy);
                        mLastY -= dy;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.addMovement(ev);
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int vy = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(vy) > mMinFlingVelocity) {
                        fling(-vy);
                    }
                }
                mDragging = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private boolean isVerticalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        return dy > mTouchSlop && dy > dx;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastY = ev.getY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void fling(int velocityY) {
        mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, getScrollRange());
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void resetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
