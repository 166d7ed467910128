/*
 * Crops a bitmap to fill the requested output size and then rounds its corners, passing Glide's
 * bitmap pool to both steps so intermediate bitmaps can be reused. The superclass center crop runs
 * first, and its result goes to TransformationUtils.roundedCorners with the radius given at
 * construction. equals, hashCode and updateDiskCacheKey all derive from the fixed ID and the
 * radius, so Glide's caches treat instances with the same radius as one transform and different
 * radii as distinct entries.
 */
package com.telnono.smart.common.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角CenterCrop
 */
public class CenterCropCornersTransform extends CenterCrop {
    private static final String ID = "com.telnono.smart.common.view.CenterCropCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private int roundingRadius;

    public CenterCropCornersTransform(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, transform, outWidth, outHeight, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CenterCropCornersTransform) {
            return roundingRadius == ((CenterCropCornersTransform) o).roundingRadius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(roundingRadius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes after the ID bytes, e.g. radius 8 adds 00
        // 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }
}
