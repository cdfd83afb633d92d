/*
 * Centre-crops the bitmap to the target size, draws it through a shader into a pooled transparent
 * bitmap as a rounded rectangle, and returns the intermediate crop to the pool. Cache identity is
 * the radius in pixels, so two instances built with the same dp on the same density are equal.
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
 * Glide transformation: centre crop to the target size, then round all four corners. The radius
 * is given in dp (5 when not given).
 */
public class CornorCenterCrop extends BitmapTransformation {

    private static final String ID = "com.bradetro.quxian.views.CornorCenterCrop";

    private int radius;

    public CornorCenterCrop(Context context) {
        this(context, 5);
    }

    public CornorCenterCrop(Context context, int radiusDp) {
        // dp to px
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Detaches the result from the canvas before Glide takes it.
        canvas.setBitmap(null);
        // Only a bitmap that is not the source goes back to the pool; when it is the source
        // itself, it is left alone.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal pixel radii make two instances interchangeable in Glide's caches.
        return o instanceof CornorCenterCrop && ((CornorCenterCrop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Writes the radius as 4 bytes after the id, so the disk keys differ for each radius.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
