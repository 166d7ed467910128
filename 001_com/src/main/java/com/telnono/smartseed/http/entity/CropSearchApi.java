/*
 * Paged search by breed name within one crop type; an unset breedName stays null, while an unset
 * cropType is sent as 0.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 种质库搜索
 */
public class CropSearchApi extends PageApi {
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("crop_type")
    private int cropType;

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }
}
