// Stand-in for PhotoView 2.x's OnPhotoTapListener (com.github.chrisbanes.photoview): x and y are
// fractions (0 to 1) of the shown picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
