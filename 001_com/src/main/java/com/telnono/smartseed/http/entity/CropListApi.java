/*
 * Paged crop list query that adds a crop type and an is_bath_save flag; both are ints, so unset
 * values go out as 0.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class CropListApi extends PageApi{
    @SerializedName("is_bath_save")
    private int isBathSave;
    @SerializedName("crop_type")
    private int cropType;

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public void setIsBathSave(int isBathSave) {
        this.isBathSave = isBathSave;
    }
}
