/*
 * Scans a QR code through the camera view and hands the decoded text back to the calling activity.
 * The camera and recognition start in onStart and stop in onStop, so scanning only runs while the
 * screen is visible. A tap on the flash label switches the torch and its hint text. On a non-empty
 * result the phone vibrates briefly, the text is returned under result code 11001, and the screen
 * closes.
 */
package com.telnono.common.ui;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.telnono.common.R;
import com.telnono.common.base.AbstractActivity;

public class DiscernQRcodeActivity extends AbstractActivity implements QRCodeView.Delegate {

    private ZXingView mZxingView;

    private TextView mTvFlash;
    /**
     * Starts false on the assumption that the torch is off at launch.
     */
    private boolean mFlashIsOpen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discern_qr_code;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initActivity() {
        mZxingView = findViewById(R.id.zxingview);

        mTvFlash = findViewById(R.id.tv_discern_flash);
        mTvFlash.setOnClickListener(view -> {
            if (mFlashIsOpen) {
                mTvFlash.setText("轻触打开闪光灯");
                mZxingView.closeFlashlight();
            } else {
                mTvFlash.setText("轻触关闭闪光灯");
                mZxingView.openFlashlight();
            }

            // Flipped after acting on the old value, so the next tap does the opposite.
            mFlashIsOpen = !mFlashIsOpen;
        });

        findViewById(R.id.tv_back).setOnClickListener(view -> finish());

        // Without this delegate, scan and camera-error callbacks would not reach this activity.
        mZxingView.setDelegate(this);
    }

    /**
     * 设置显示的样式，信息已在布局定义
     */
    private void zxingViewConfig() {
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty decode is ignored and the screen stays open.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        vibrate();
        Intent intent = new Intent();
        intent.putExtra("qrcode_result", result);
        // The caller must check result code 11001 and read the extra named "qrcode_result".
        setResult(11001, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("打开相机失败");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZxingView.startCamera();
        mZxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping the camera before super.onStop releases it whenever the screen leaves view.
        mZxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingView.onDestroy();
        super.onDestroy();
    }
}
