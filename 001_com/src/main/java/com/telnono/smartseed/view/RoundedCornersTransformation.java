package com.telnono.smartseed.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.resource.bitmap.g;
import com.bumptech.glide.load.resource.bitmap.s;

import java.security.MessageDigest;

/**
 * Radius is fixed at construction and is in the bitmap's pixels, not dp.
 */
public class RoundedCornersTransformation extends g {
    private int radius;
    public RoundedCornersTransformation(int radius){
        this.radius=radius;
    }
    // Applies the parent transformation first, then rounds the corners
    @Override
    protected Bitmap a(@NonNull e pool, @NonNull Bitmap
            toTransform, int outWidth, int outHeight) {
        Bitmap bitmap= super.a(pool, toTransform, outWidth, outHeight);
        // The parent's output, not the source bitmap, is rounded, so the corners follow the final
        // size.
        Bitmap result= s.b(pool,bitmap,radius);
        return result;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {

    }
}
