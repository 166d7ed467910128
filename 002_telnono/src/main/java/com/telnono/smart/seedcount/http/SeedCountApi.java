/*
 * Carries one seed-count record for Gson and has no getters, so callers fill it through setters
 * only. Each field is written under its SerializedName key, and token, weight and points under
 * their own field names.
 */
package com.telnono.smart.seedcount.http;

import com.google.gson.annotations.SerializedName;

public class SeedCountApi {
    @SerializedName("user_id")
    private String userId;
    /**
     * Boxed, so it can stay null; Gson leaves null fields out by default.
     */
    @SerializedName("crop_id")
    private Long cropId;
    private String token;
    @SerializedName("seed_type")
    private String seedType;
    /**
     * Primitive numbers start at zero and are written even when never set.
     */
    @SerializedName("seed_size")
    private float seedSize;
    @SerializedName("breed_name")
    private String breedName;
    private float weight;
    @SerializedName("thousand_weight")
    private float thousandWeight;
    @SerializedName("seed_count")
    private int seedCount;
    /**
     * Sent as whatever string the caller sets; nothing here builds or checks its format.
     */
    private String points;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("create_time")
    private String createTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCropId(Long cropId) {
        this.cropId = cropId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSeedType(String seedType) {
        this.seedType = seedType;
    }

    public void setSeedSize(float seedSize) {
        this.seedSize = seedSize;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setThousandWeight(float thousandWeight) {
        this.thousandWeight = thousandWeight;
    }

    public void setSeedCount(int seedCount) {
        this.seedCount = seedCount;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
