package com.telnono.smartseed.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.telnono.common.ui.DiscernQRcodeActivity;

/**
 * 扫码绑定设备: scans as DiscernQRcodeActivity does, and a scanned code opens BindDevActivity with
 * it as "qrcode".
 */
public class SysQrActivity extends DiscernQRcodeActivity {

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
}
