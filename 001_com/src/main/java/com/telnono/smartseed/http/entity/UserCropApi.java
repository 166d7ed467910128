/*
 * This is the request body that adds or deletes a user's crop: user_id and token, then the crop's
 * id, name, picture and type.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 添加、删除用户作物. id is null for a crop the user typed in.
 */
public class UserCropApi extends BaseApi {
    /**
     * A boxed Long, so an unset id stays null and Gson leaves the id key out. A primitive long
     * would always send 0.
     */
    private Long id;
    @SerializedName("crop_name")
    private String cropName;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("crop_type")
    private int cropType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }
}
