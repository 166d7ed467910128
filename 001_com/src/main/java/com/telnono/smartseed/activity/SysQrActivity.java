package com.telnono.smartseed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.base.BaseActivity;

/**
 * 扫码绑定设备: a scanned code opens BindDevActivity with it as "qrcode"; the manual entry opens
 * BindDevActivity empty.
 */
public class SysQrActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.zxingview)
    ZXingView mZxingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_qr);
        ButterKnife.bind(this);
        mTvTitle.setText("扫一扫");
        mZxingView.setDelegate(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_input_serial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_input_serial:
                startActivity(new Intent(this, BindDevActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Intent intent = new Intent(this, BindDevActivity.class);
        intent.putExtra("qrcode", result);
        startActivity(intent);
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
        mZxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingView.onDestroy();
        super.onDestroy();
    }
}
