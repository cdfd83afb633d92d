/*
 * One int, state, drives everything drawn: onDraw picks fill or outline and the colours from it,
 * and getText picks the label from it. setState stores the value and only invalidates, since the
 * measured size never depends on it. onMeasure asks for a fixed dp size. onDraw insets the pill by
 * half its one-dp stroke, rounds its ends fully and centres the label on it.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Follow button drawn as a pill. State 0: already followed, grey outline with "已关注". State 1:
 * not followed, filled orange with "+ 关注". Starts in state 1.
 */
public class FollowView extends View {

    /**
     * Only 0 means followed; any other value, not just 1, draws as not followed.
     */
    private int state = 1;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private RectF mRect;
    private float density;
    private int followColor;
    private int followedColor;

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        followColor = Color.parseColor("#FF8A00");
        followedColor = Color.parseColor("#999999");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Stroke is one dp wide; onDraw insets the rectangle by half of this so an outline is not
        // clipped.
        mPaint.setStrokeWidth(density);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes this 13sp, so the label follows the user's font size setting.
        mTextPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
        mRect = new RectF();
    }

    public void setState(int state) {
        this.state = state;
        // Only a redraw is needed, because the size does not change with state.
        invalidate();
    }

    private String getText() {
        return state == 0 ? "已关注" : "+ 关注";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 64dp × 28dp unless the layout says otherwise
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width, e.g. density 2 gives a 1px inset on every side, keeping the
        // outline's outer edge inside the view.
        float half = density / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // Half the height as corner radius turns both ends into full semicircles.
        float r = mRect.height() / 2;
        if (state == 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(followedColor);
            mTextPaint.setColor(followedColor);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(followColor);
            mTextPaint.setColor(Color.WHITE);
        }
        canvas.drawRoundRect(mRect, r, r, mPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average centres the glyph
        // box; e.g. ascent -30 and descent 8 put the baseline 11px below centerY.
        canvas.drawText(getText(), mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
