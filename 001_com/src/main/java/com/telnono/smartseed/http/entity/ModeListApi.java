/*
 * Request body that picks modes for one device crop, named by an int sent as dev_crop_id, which is
 * 0 if unset.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 获取模式
 */
public class ModeListApi extends BaseApi {
    @SerializedName("dev_crop_id")
    private int devCropId;

    public int getDevCropId() {
        return devCropId;
    }

    public void setDevCropId(int devCropId) {
        this.devCropId = devCropId;
    }
}
