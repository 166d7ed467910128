/*
 * Serializable, Gson-mapped summary of one device: picture, name, QR code, type id and creation
 * time, each read from the snake_case key on its annotation.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    /**
     * qr_code  //设备二维码
     * dev_name //设备名字
     * dev_type_id //设备type
     * dev_pic //设备图片
     */

    @SerializedName(value = "dev_pic")
    private String devPic;

    public String getDevPic() {
        return devPic;
    }

    public void setDevPic(String devPic) {
        this.devPic = devPic;
    }

    /**
     * Kept as the server's raw string; nothing here parses it as a date.
     */
    @SerializedName(value = "create_time")
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @SerializedName(value = "dev_name")
    private String devName;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * Null when qr_code is absent, like every field here, since all are object types.
     */
    @SerializedName(value = "qr_code")
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Typed as String, unlike the int ids in DevDetailsBean, so compare type ids as text.
     */
    @SerializedName(value = "dev_type_id")
    private String devTypeId;

    public String getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(String devTypeId) {
        this.devTypeId = devTypeId;
    }
}
