// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves: an
// ImageView that fits its picture, zooms 2x on a double tap while zoomable, and reports a tap on
// the picture as fractions of it. A single tap also performs the view's click.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Unlike PhotoView, which zooms by pinching, pans by dragging and steps through three scales on
 * double taps, this stub handles taps only: a double tap toggles between the fitted picture and 2x
 * about the tap point, and nothing lets the user pan or pinch.
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher attacher = new PhotoViewAttacher();
    private final GestureDetector detector;
    private boolean zoomable = true;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF shown = shownRect();
                if (photoTapListener != null && shown != null && shown.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                            (e.getY() - shown.top) / shown.height());
                }
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                if (attacher.suppMatrix.isIdentity()) {
                    attacher.suppMatrix.postScale(2, 2, e.getX(), e.getY());
                } else {
                    attacher.suppMatrix.reset();
                }
                applyMatrix();
                return true;
            }
        });
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            attacher.suppMatrix.reset();
            applyMatrix();
        }
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setDisplayMatrix(Matrix matrix) {
        attacher.suppMatrix.set(matrix);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed; the constructor of ImageView may get here before fields.
        if (attacher != null) {
            attacher.suppMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(attacher.suppMatrix);
        setImageMatrix(matrix);
    }

    private RectF shownRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }
}
