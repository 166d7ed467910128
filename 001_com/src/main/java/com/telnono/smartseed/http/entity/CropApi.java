/*
 * Request body carrying a crop type code under crop_type, given at construction and changeable
 * through the setter.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class CropApi extends BaseApi {
    @SerializedName("crop_type")
    private int cropType;

    public CropApi(int cropType) {
        this.cropType = cropType;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }
}
