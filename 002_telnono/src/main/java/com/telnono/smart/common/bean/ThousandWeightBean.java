/*
 * Holds one thousand-seed weight record as Gson reads it from JSON: identifiers for the record,
 * breed and user, the crop and breed names, a picture address, a group number, a seed count and
 * three weight values. Every JSON-backed field is a String, so weights and counts arrive unparsed
 * and must be converted before any arithmetic. Besides the transient checked flag, which Gson's
 * default settings and Java serialization skip, the class has only plain getters and setters.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * seed_num	千粒重数量
 */

public class ThousandWeightBean implements Serializable{
    @SerializedName("th_seed_weight_id")
    private String thSeedWeightId;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("breed_id")
    private String breedId;
    @SerializedName("pic_url")
    private String picUrl;
    /**
     * seed_weight, th_weight and hun_weight are three separate keys kept as text; this class does
     * not derive any of them from the others.
     */
    @SerializedName("seed_weight")
    private String seedWeight;
    @SerializedName("th_weight")
    private String thWeight;
    @SerializedName("hun_weight")
    private String hunWeight;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("user_id")
    private String userId;
    /**
     * Kept as a string like every other JSON value here, although it holds a number.
     */
    @SerializedName("group_num")
    private String groupNum;
    @SerializedName("crop_name")
    private String cropName;
    /**
     * The count behind the thousand-seed weight, stored as text.
     */
    @SerializedName("seed_num")
    private String seedNum;

    public String getSeedNum() {
        return seedNum;
    }

    public void setSeedNum(String seedNum) {
        this.seedNum = seedNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getThSeedWeightId() {
        return thSeedWeightId;
    }

    public void setThSeedWeightId(String thSeedWeightId) {
        this.thSeedWeightId = thSeedWeightId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getThWeight() {
        return thWeight;
    }

    public void setThWeight(String thWeight) {
        this.thWeight = thWeight;
    }

    public String getHunWeight() {
        return hunWeight;
    }

    public void setHunWeight(String hunWeight) {
        this.hunWeight = hunWeight;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public String getSeedWeight() {
        return seedWeight;
    }

    public void setSeedWeight(String seedWeight) {
        this.seedWeight = seedWeight;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    /**
     * Local selection state; being transient, it is never filled from JSON and resets to false
     * after deserialization.
     */
    private transient boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
