/*
 * Stores one vegetation coverage record read by Gson: a numeric id, crop and breed names, the
 * coverage value as text, raw and processed picture addresses, creation time and a deletion
 * marker. All accessors are plain. The transient checked flag is local selection state that JSON
 * parsing never fills.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 
 * 根据图片掩盖度计算Bean
 * "vegetation_id": 52,
 * "crop_name": "玉米",
 * "breed_name": "烟单22",
 * "coverage": "0",
 * "raw_pic_url"
 * "final_pic_url"
 * "create_time"
 */

public class VegetationCoverBean implements Serializable{
    /**
     * A primitive int, so a missing vegetation_id key leaves 0.
     */
    @SerializedName("vegetation_id")
    private int vegetationId;
    @SerializedName("crop_name")
    private String cropName;
    @SerializedName("breed_name")
    private String breedName;
    /**
     * Has no annotation, so the JSON key is "coverage"; kept as a string, so a value like "0"
     * stays text.
     */
    private String coverage;
    @SerializedName("raw_pic_url")
    private String rawPicUrl;
    @SerializedName("final_pic_url")
    private String finalPicUrl;
    @SerializedName("create_time")
    private String createTime;
    /**
     * A primitive int defaulting to 0 when absent; this class stores it without interpreting its
     * values.
     */
    @SerializedName("is_del")
    private int isDel;

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public int getVegetationId() {
        return vegetationId;
    }

    public void setVegetationId(int vegetationId) {
        this.vegetationId = vegetationId;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getRawPicUrl() {
        return rawPicUrl;
    }

    public void setRawPicUrl(String rawPicUrl) {
        this.rawPicUrl = rawPicUrl;
    }

    public String getFinalPicUrl() {
        return finalPicUrl;
    }

    public void setFinalPicUrl(String finalPicUrl) {
        this.finalPicUrl = finalPicUrl;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Transient, so Gson's default settings and Java serialization skip it; restored beans start
     * unchecked.
     */
    private transient boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


}
