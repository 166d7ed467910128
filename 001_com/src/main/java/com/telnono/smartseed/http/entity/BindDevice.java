/*
 * Request body for device binding that carries a QR code string, which Gson writes under the key
 * qr_code.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 绑定设备
 */
public class BindDevice extends BaseApi {
    @SerializedName("qr_code")
    private String qrCode;

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
