/*
 * Glide bitmap transformation that center-crops the image to the requested size and then rounds
 * its corners with a fixed radius in pixels. Both steps take their bitmaps from Glide's pool.
 */
package com.telnono.smartseed.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends CenterCrop {
    private int radius;
    public RoundedCornersTransformation(int radius){
        this.radius=radius;
    }
    // Applies the parent transformation first, then rounds the corners
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap
            toTransform, int outWidth, int outHeight) {
        Bitmap bitmap= super.transform(pool, toTransform, outWidth, outHeight);
        // Rounding runs on the cropped bitmap, so the corners fall on the final outWidth by
        // outHeight edges rather than on the source image.
        Bitmap result= TransformationUtils.roundedCorners(pool,bitmap,radius);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
