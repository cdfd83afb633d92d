/*
 * Lets the image view draw its drawable first, then paints the dot on top, so the dot is never
 * covered. show starts true, so the dot is visible until setShow(false). setShow then invalidates
 * for a redraw.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Icon with a small red dot at its top-right corner for unread messages. The dot shows until
 * setShow(false).
 */
public class NotifyImageView extends AppCompatImageView {

    private boolean show = true;
    private Paint mPaint;
    private float dotRadius;

    public NotifyImageView(Context context) {
        this(context, null);
    }

    public NotifyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        // 4dp radius, so the dot is 8dp across.
        dotRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (show) {
            // Centre sits one radius in from the right and top edges, so the circle touches both
            // edges; padding is not taken into account.
            canvas.drawCircle(getWidth() - dotRadius, dotRadius, dotRadius, mPaint);
        }
    }
}
