/*
 * Drawn entirely in onDraw. The setters store the percent and the caption and then invalidate, and
 * each draw works out square arc bounds centred in the view, paints the track, then the filled
 * share, then the caption.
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
 * Open ring gauge: a 270 degree grey track starting at the lower left, an orange arc over the
 * share given by setPercent (0 to 1), and a caption in the middle.
 */
public class ArcPercentView extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so 135 is the lower left and a 270 degree
     * sweep ends at 45, the lower right, which leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float MAX_SWEEP = 270;

    private float percent;
    private String text = "";
    private Paint mPaint;
    private TextPaint mTextPaint;
    private RectF mRect;
    private float strokeWidth;

    public ArcPercentView(Context context) {
        this(context, null);
    }

    public ArcPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An 8dp stroke in pixels. onDraw also uses it as the inset so the thick stroke stays
        // inside the view.
        strokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(strokeWidth);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#FF8A00"));
        mRect = new RectF();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Share of the arc to fill; values outside 0 to 1 are clamped, so NaN (nothing earned yet)
     * draws an empty arc.
     */
    public void setPercent(float percent) {
        // The negated comparison catches negative values, zero and NaN in one test, because NaN
        // fails every comparison.
        if (!(percent > 0)) {
            percent = 0;
        } else if (percent > 1) {
            percent = 1;
        }
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight());
        // Centres the largest square and insets it by the stroke width: in a 200x300 view with an
        // 8px stroke, side is 200 and the rect is (8,58) to (192,242).
        float left = (getWidth() - side) / 2f + strokeWidth;
        float top = (getHeight() - side) / 2f + strokeWidth;
        mRect.set(left, top, left + side - strokeWidth * 2, top + side - strokeWidth * 2);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(mRect, START_ANGLE, MAX_SWEEP, false, mPaint);
        // The orange arc sweeps the filled share of 270 degrees; for example, 0.5 sweeps 135
        // degrees.
        if (percent > 0) {
            mPaint.setColor(Color.parseColor("#FF8A00"));
            canvas.drawArc(mRect, START_ANGLE, MAX_SWEEP * percent, false, mPaint);
        }
        // The text size scales with the square's side, and subtracting half of ascent plus descent
        // moves the baseline so the glyphs sit centred on the rect's middle.
        mTextPaint.setTextSize(side / 8);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
