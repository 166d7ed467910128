/*
 * Holds one crop-height record as Gson maps it from JSON, with a list of nested child records
 * under the key child. Each @SerializedName gives the JSON key Gson reads and writes, so Java
 * names and keys can differ. Every measured value, id and time stays a String, which leaves
 * parsing to callers. A transient checked flag is kept only in memory for local selection and
 * never goes through JSON. BaseService returns these beans inside MonthBean and PageBean wrappers
 * for the CropHeight month and page queries.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson leaves any key that is missing from a response as null, including child, so every getter
 * here may return null and child should be checked before iterating.
 */
public class ZuowuListBean {
    @SerializedName("crop_height_id")
    private String cropHeightId;// 作物身高数据ID
    /**
     * Filled from the JSON key avg_ear_length; the Java name can change freely, but the string
     * must match the key the server sends.
     */
    @SerializedName("avg_ear_length")
    private String avgEarHeight;// 平均耳高
    @SerializedName("avg_plant_height")
    private String avgPlantHeight;// 平均株高
    @SerializedName("breed_name")
    private String breedName;//,品种名称
    @SerializedName("breed_id")
    private String breedId;//,品种id
    @SerializedName("pic_url")
    private String picUrl;//,图片

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * create_time and bind_time stay raw Strings and no format is parsed or checked, so any
     * sorting or date arithmetic belongs to the caller.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("crop_name")
    private String cropName;// 作物名
    @SerializedName("plant_height")
    private String plantHeight;// 株高
    /**
     * earHeight reads ear_length and avgEarHeight reads avg_ear_length; plantHeight and
     * avgPlantHeight pair the same way with plant_height and avg_plant_height.
     */
    @SerializedName("ear_length")
    private String earHeight;// 耳高
    @SerializedName("bind_time")
    private String bindTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    /**
     * transient makes Gson skip this field in both directions, so every parsed record starts
     * unchecked and serializing a bean never sends the flag.
     */
    private transient boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getPlantHeight() {
        return plantHeight;
    }

    public void setPlantHeight(String plantHeight) {
        this.plantHeight = plantHeight;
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

    public String getEarHeight() {
        return earHeight;
    }

    public void setEarHeight(String earHeight) {
        this.earHeight = earHeight;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCropHeightId() {
        return cropHeightId;
    }

    public void setCropHeightId(String cropHeightId) {
        this.cropHeightId = cropHeightId;
    }

    public String getAvgEarHeight() {
        return avgEarHeight;
    }

    public void setAvgEarHeight(String avgEarHeight) {
        this.avgEarHeight = avgEarHeight;
    }

    public String getAvgPlantHeight() {
        return avgPlantHeight;
    }

    public void setAvgPlantHeight(String avgPlantHeight) {
        this.avgPlantHeight = avgPlantHeight;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    private List<ChildData> child;

    public List<ChildData> getChild() {
        return child;
    }

    /**
     * Stores the given list itself, so later changes made through the caller's reference show up
     * here.
     */
    public void setChild(List<ChildData> child) {
        this.child = child;
    }

    /**
     * A non-static inner class: each instance belongs to an enclosing ZuowuListBean, and code
     * outside must create one as outer.new ChildData().
     */
    public class ChildData {
        /**
         * maizeHeightId reads crop_height_id and plantUrl reads pic_url, the same keys as the
         * parent's cropHeightId and picUrl; the Java names do not affect the mapping.
         */
        @SerializedName("crop_height_id")
        private String maizeHeightId;
        /**
         * group_num is text, so sorting groups as strings puts "10" before "2"; parse it first to
         * sort by number.
         */
        @SerializedName("group_num")
        private String groupNum;
        @SerializedName("pic_url")
        private String plantUrl;
        @SerializedName("ear_length")
        private String earHeight;// 耳高
        @SerializedName("plant_height")
        private String plantHeight;// 株高
        @SerializedName("crop_name")
        private String cropName;// 作物名
        @SerializedName("breed_name")
        private String breedName;//,品种名称
        @SerializedName("breed_id")
        private String breedId;//,品种id

        @SerializedName("user_id")
        private String userId;
        @SerializedName("create_time")
        private String createTime;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public String getCropName() {
            return cropName;
        }

        public void setCropName(String cropName) {
            this.cropName = cropName;
        }

        public String getPlantUrl() {
            return plantUrl;
        }

        public void setPlantUrl(String plantUrl) {
            this.plantUrl = plantUrl;
        }

        public String getPlantHeight() {
            return plantHeight;
        }

        public void setPlantHeight(String plantHeight) {
            this.plantHeight = plantHeight;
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

        public String getEarHeight() {
            return earHeight;
        }

        public void setEarHeight(String earHeight) {
            this.earHeight = earHeight;
        }

        public String getMaizeHeightId() {
            return maizeHeightId;
        }

        public void setMaizeHeightId(String maizeHeightId) {
            this.maizeHeightId = maizeHeightId;
        }
    }

}
