package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A crop of the crop catalogue or of the user's list. id is null for a crop the user is still
 * typing in. Two beans are the same crop when their crop_type is the same.
 */
public class CropBean {
    private Long id;
    @SerializedName("crop_name")
    private String cropName;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("crop_type")
    private int cropType;
    @SerializedName("user_id")
    private String userId;
    /** Local: the user's list holds this crop. */
    private transient boolean add;
    /** Local: 2 marks a row the user added by hand. */
    private transient int type;

    public Long getId() {
        return id;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCropType() {
        return cropType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CropBean && ((CropBean) obj).cropType == cropType;
    }

    @Override
    public int hashCode() {
        return cropType;
    }
}
