/*
 * Holds one leaf angle measurement as Gson maps it from JSON: crop and user ids, breed name,
 * picture URL, creation time, a record id, the angle and a points string. It also keeps a
 * selection flag that is not serialized.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

public class LeafAngleBean {
    @SerializedName("crop_id")
    private String cropId;
    /**
     * This is a boxed Float, and id below is a boxed Long, so a missing key leaves them null.
     * Unboxing either without a null check throws NullPointerException.
     */
    private Float angle;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("create_time")
    private String createTime;
    private Long id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("breed_name")
    private String breedName;
    /**
     * With no annotation, Gson reads the literal key "points" and keeps its value as raw text;
     * this bean does not parse it.
     */
    private String points;
    /**
     * transient keeps this flag out of Gson and Java serialization, so every parsed bean starts
     * unchecked (false).
     */
    private transient boolean checked;


    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public Float getAngle() {
        return angle;
    }

    public void setAngle(Float angle) {
        this.angle = angle;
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
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
