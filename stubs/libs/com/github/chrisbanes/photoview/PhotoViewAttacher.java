// Stand-in for PhotoView 2.x's PhotoViewAttacher (com.github.chrisbanes.photoview): holds the
// user's zoom and pan on top of the fitted picture.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;

public class PhotoViewAttacher {
    final Matrix suppMatrix = new Matrix();

    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }
}
