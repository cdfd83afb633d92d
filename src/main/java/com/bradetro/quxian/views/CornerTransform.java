/*
 * Glide calls transform with the source bitmap. The centre-cropped copy is drawn through a bitmap
 * shader into a pooled ARGB bitmap as a rounded rectangle, and then the excepted corners are
 * painted again as plain squares. equals, hashCode and updateDiskCacheKey all cover the radius and
 * the four corner flags, so transforms that differ in either one get separate memory and disk
 * cache entries.
 */
package com.bradetro.quxian.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre crop to the target size and round the corners with a radius in px.
 * setExceptCorner names the corners left square.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Names this transformation in its hash code and disk cache key.
     */
    private static final String ID = "com.bradetro.quxian.views.CornerTransform";

    private float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    /**
     * The context is not read; the radius is kept as given, in pixels.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true leaves that corner square. For example (false, false, true, true) rounds only the two
     * top corners.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        // ARGB_8888 with alpha, so the area cut away at the corners stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // square corners are painted over the rounded ones
        if (exceptLeftTop) {
            // Painting a square with the same shader puts the source pixels back over the curve:
            // with a radius of 20, the top-left 20x20 block is drawn unrounded.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null);
        // The cropped bitmap goes back to the pool only when it is not the source itself, so the
        // bitmap Glide passed in is not released here.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    private int cornerFlags() {
        // Packs the four flags into the bits 1, 2, 4 and 8; leaving leftBottom and rightBottom
        // square gives 12.
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return other.radius == radius && other.cornerFlags() == cornerFlags();
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + Float.floatToIntBits(radius)) * 31 + cornerFlags();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // 8 bytes after the id: 4 for the float radius and 4 for the flags int.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerFlags()).array());
    }
}
