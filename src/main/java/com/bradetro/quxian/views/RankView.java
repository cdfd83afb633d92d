/*
 * setRank stores the number and invalidates. onDraw then works everything out from the current
 * size: the largest centred square, its corner radius and the text size all scale with that
 * square's side.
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
 * Rank number of a hot-search row on a small rounded square. Ranks 1 to 3 get red, orange and
 * yellow squares with white digits; later ranks a grey digit on no square.
 */
public class RankView extends View {

    /**
     * Indexed by rank - 1, so rank 1 takes the first colour.
     */
    private static final int[] TOP_COLORS = {
            Color.parseColor("#F04142"), Color.parseColor("#FF8A00"), Color.parseColor("#FFC300")};

    private int rank;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private RectF mRect;
    private float density;

    public RankView(Context context) {
        this(context, null);
    }

    public RankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mRect = new RectF();
    }

    public void setRank(int rank) {
        this.rank = rank;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 18dp square unless the layout says otherwise
        int size = (int) (18 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Largest square that fits, centred; e.g. a 40x18 view gives side 18, left 11, top 0.
        int side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        mRect.set(left, top, left + side, top + side);
        // Ranks outside 1 to 3, including the default 0, get a grey digit and no square.
        if (rank >= 1 && rank <= 3) {
            mPaint.setColor(TOP_COLORS[rank - 1]);
            // Corner radius is a fifth of the side, e.g. 3.6px for an 18px square.
            canvas.drawRoundRect(mRect, side / 5f, side / 5f, mPaint);
            mTextPaint.setColor(Color.WHITE);
        } else {
            mTextPaint.setColor(Color.GRAY);
        }
        // Text size follows the square, e.g. 11.7px for side 18, so the digits scale with the
        // view.
        mTextPaint.setTextSize(side * 0.65f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // centres the glyph box vertically on the square
        canvas.drawText(String.valueOf(rank), mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
