/*
 * Clips the whole drawing pass, background included, by overriding draw rather than dispatchDraw.
 * Each corner setter invalidates, so the next draw builds the path again from the current flags
 * and size.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * ConstraintLayout whose background and children are clipped to rounded corners; each corner is
 * rounded only when switched on. The radius is 8dp. All corners are square at start.
 */
public class CornerConstarinLayout extends ConstraintLayout {

    private boolean leftTop, rightTop, leftBottom, rightBottom;
    private float radius;
    private Path mPath;
    private RectF mRect;

    public CornerConstarinLayout(Context context) {
        this(context, null);
    }

    public CornerConstarinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerConstarinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 8 * context.getResources().getDisplayMetrics().density;
        mPath = new Path();
        mRect = new RectF();
    }

    public void setLeftTop(boolean leftTop) {
        this.leftTop = leftTop;
        invalidate();
    }

    public void setRightTop(boolean rightTop) {
        this.rightTop = rightTop;
        invalidate();
    }

    public void setLeftBottom(boolean leftBottom) {
        this.leftBottom = leftBottom;
        invalidate();
    }

    public void setRightBottom(boolean rightBottom) {
        this.rightBottom = rightBottom;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // With no corner switched on, drawing skips the path and the clip entirely.
        if (!leftTop && !rightTop && !leftBottom && !rightBottom) {
            super.draw(canvas);
            return;
        }
        // radii go clockwise from the top-left corner, x and y for each
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        mPath.reset();
        // The path is rebuilt on every draw from the current width and height, so it follows size
        // changes.
        mRect.set(0, 0, getWidth(), getHeight());
        // Each corner gets the 8dp radius or 0; for example, with only leftTop on the array is {r,
        // r, 0, 0, 0, 0, 0, 0}.
        mPath.addRoundRect(mRect, new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        // Saving first and restoring to that count keeps the clip from reaching anything drawn on
        // this canvas afterwards.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
