// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry serves:
// the scanner view. There is no camera behind it here, only the scan frame it draws.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {
    private final Paint paint = new Paint();
    private Delegate delegate;
    private boolean previewing;
    private boolean spotting;
    private boolean flashlight;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Unlike the library's QRCodeView, which opens the camera and its preview here, this stub
        // only sets a flag and redraws, and nothing in it ever calls onScanQRCodeSuccess.
        previewing = true;
        invalidate();
    }

    public void stopCamera() {
        previewing = false;
        spotting = false;
        invalidate();
    }

    public void startSpotAndShowRect() {
        spotting = previewing;
        invalidate();
    }

    public void openFlashlight() {
        flashlight = true;
        invalidate();
    }

    public void closeFlashlight() {
        flashlight = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the preview stand-in: dark, lighter while the flashlight is on, with the scan frame
        canvas.drawColor(previewing ? (flashlight ? Color.GRAY : Color.DKGRAY) : Color.BLACK);
        if (spotting) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
