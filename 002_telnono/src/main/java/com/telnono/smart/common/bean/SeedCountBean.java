/*
 * Carries one seed counting result as Gson maps it from JSON: breed name, picture address,
 * creation time, seed count, size, type and weights, plus a local checked flag. Every member is a
 * plain accessor. The fields without @SerializedName (id, points and weight) use their Java names
 * as JSON keys.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeedCountBean implements Serializable {

    /**
     * A boxed Long, so it stays null when the JSON has no id, unlike the primitive fields, which
     * fall back to zero.
     */
    private Long id;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("create_time")
    private String createTime;
    /**
     * A primitive float, so a missing thousand_weight key leaves 0.0 rather than null.
     */
    @SerializedName("thousand_weight")
    private float thousandWeight;
    @SerializedName("seed_count")
    private int seedCount;
    /**
     * JSON key "points", kept as raw text; nothing in this class parses it.
     */
    private String points;
    @SerializedName("seed_type")
    private String seedType;
    /**
     * A primitive int, so a missing seed_size key leaves 0.
     */
    @SerializedName("seed_size")
    private int seedSize;
    private float weight;
    /**
     * Transient, so Gson's default settings and Java serialization skip it, and a deserialized
     * bean always starts unchecked.
     */
    private transient boolean isChecked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeedType() {
        return seedType;
    }

    public void setSeedType(String seedType) {
        this.seedType = seedType;
    }

    public int getSeedSize() {
        return seedSize;
    }

    public void setSeedSize(int seedSize) {
        this.seedSize = seedSize;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getThousandWeight() {
        return thousandWeight;
    }

    public void setThousandWeight(float thousandWeight) {
        this.thousandWeight = thousandWeight;
    }

    public int getSeedCount() {
        return seedCount;
    }

    public void setSeedCount(int seedCount) {
        this.seedCount = seedCount;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
