/*
 * Holds one corn height record as Gson maps it from JSON: plant and ear image URLs, plant and ear
 * heights, breed, crop, group and user ids, and timestamps, each kept as text. A record may also
 * carry averaged plant and ear heights, a bind time, and a list of nested ChildData entries. Those
 * entries repeat the per-measurement keys without the averages or their own child list, so nesting
 * stops at one level. A transient flag next to the JSON fields tracks whether the record is
 * selected and never travels through JSON.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CornListBean {
    @SerializedName("group_num")
    private String groupNum;
    @SerializedName("plant_url")
    private String plantUrl;
    @SerializedName("plant_height")
    private String plantHeight;
    @SerializedName("maize_height_id")
    private String maizeHeightId;
    @SerializedName("ear_url")
    private String earUrl;
    @SerializedName("ear_height")
    private String earHeight;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("crop_name")
    private String cropName;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("breed_id")
    private String breedId;
    @SerializedName("user_id")
    private String userId;
    /**
     * Only the outer record declares the avg_ keys. ChildData has no such fields, so Gson drops
     * any averages that appear inside child objects.
     */
    @SerializedName("avg_ear_height")
    private String avgEarHeight;
    @SerializedName("avg_plant_height")
    private String avgPlantHeight;
    /**
     * bind_time exists only at this level; children never receive it.
     */
    @SerializedName("bind_time")
    private String bindTime;
    private List<ChildData>child;
    /**
     * transient keeps Gson (in its default setup) and Java serialization from reading or writing
     * this flag, so every freshly parsed bean starts unselected (false).
     */
    private transient boolean isChecked;// 是否选中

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
    public String getEarUrl() {
        return earUrl;
    }

    public void setEarUrl(String earUrl) {
        this.earUrl = earUrl;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<ChildData> getChild() {
        return child;
    }

    /**
     * Keeps the reference passed in; later changes to that list show up here.
     */
    public void setChild(List<ChildData> child) {
        this.child = child;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to an enclosing
     * CornListBean, and creating one in code needs that outer object (outer.new ChildData()). Its
     * keys match the outer record one for one, minus the avg_ heights, bind_time, the child list
     * and the selection flag.
     */
    public class ChildData{
        @SerializedName("group_num")
        private String groupNum;
        @SerializedName("plant_url")
        private String plantUrl;
        @SerializedName("plant_height")
        private String plantHeight;
        @SerializedName("maize_height_id")
        private String maizeHeightId;
        @SerializedName("ear_url")
        private String earUrl;
        @SerializedName("ear_height")
        private String earHeight;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("crop_name")
        private String cropName;
        @SerializedName("breed_name")
        private String breedName;
        @SerializedName("breed_id")
        private String breedId;
        @SerializedName("user_id")
        private String userId;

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
        public String getEarUrl() {
            return earUrl;
        }

        public void setEarUrl(String earUrl) {
            this.earUrl = earUrl;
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
