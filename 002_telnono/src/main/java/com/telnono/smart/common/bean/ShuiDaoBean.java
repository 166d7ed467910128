/*
 * Models a rice ear analysis record with a two-level breakdown: the ear holds a list of branch
 * entries, and each branch entry holds a list of detail entries with a branch length and a grain
 * count. Gson fills all three levels from nested JSON. It uses @SerializedName for the snake_case
 * keys and the plain field names branchEars and beDetails for the nested lists. Every scalar value
 * read from JSON is a String except branchNum, so numeric work needs parsing by the caller. The
 * checked flag is transient and belongs to the instance only.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * breed_id
 * rice_ear_id  穗ID
 * ear_length   穗长
 * branch_length  枝长
 * grain_num   穗粒数
 * one_branch_con 单枝一次枝梗构成
 * one_branch_den   单枝一次枝梗密度
 * second_branch_con   单枝二次枝梗构成
 * second_branch_den   单枝二次枝梗密度
 * ear_shape_url    穗形图地址
 */

public class ShuiDaoBean implements Serializable {
    /**
     * The ear's identifier; BranchEarBean reads a field under the same rice_ear_id key.
     */
    @SerializedName("rice_ear_id")
    private String riceEarId;
    @SerializedName("breed_id")
    private String breedId;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("ear_length")
    private String earLength;
    @SerializedName("branch_length")
    private String branchLength;
    @SerializedName("grain_num")
    private String grainNum;
    /**
     * Ear-level and branch-level seed density, both kept as unparsed text.
     */
    @SerializedName("ear_seed_density")
    private String earSeedDensity;
    @SerializedName("branch_seed_density")
    private String branchSeedDensity;
    @SerializedName("one_branch_con")
    private String oneBranchCon;
    @SerializedName("one_branch_den")
    private String oneBranchDen;
    @SerializedName("second_branch_con")
    private String secondBranchCon;
    @SerializedName("second_branch_den")
    private String secondBranchDen;
    /**
     * ear_url and ear_shape_url are separate keys, each an independent picture address.
     */
    @SerializedName("ear_url")
    private String earUrl;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("ear_shape_url")
    private String earShapeUrl;

    public String getEarShapeUrl() {
        return earShapeUrl;
    }

    public void setEarShapeUrl(String earShapeUrl) {
        this.earShapeUrl = earShapeUrl;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getEarLength() {
        return earLength;
    }

    public void setEarLength(String earLength) {
        this.earLength = earLength;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOneBranchCon() {
        return oneBranchCon;
    }

    public void setOneBranchCon(String oneBranchCon) {
        this.oneBranchCon = oneBranchCon;
    }

    public String getEarUrl() {
        return earUrl;
    }

    public void setEarUrl(String earUrl) {
        this.earUrl = earUrl;
    }

    public String getBranchLength() {
        return branchLength;
    }

    public void setBranchLength(String branchLength) {
        this.branchLength = branchLength;
    }

    public String getSecondBranchCon() {
        return secondBranchCon;
    }

    public void setSecondBranchCon(String secondBranchCon) {
        this.secondBranchCon = secondBranchCon;
    }

    public String getEarSeedDensity() {
        return earSeedDensity;
    }

    public void setEarSeedDensity(String earSeedDensity) {
        this.earSeedDensity = earSeedDensity;
    }

    public String getRiceEarId() {
        return riceEarId;
    }

    public void setRiceEarId(String riceEarId) {
        this.riceEarId = riceEarId;
    }

    public String getGrainNum() {
        return grainNum;
    }

    public void setGrainNum(String grainNum) {
        this.grainNum = grainNum;
    }

    public String getBranchSeedDensity() {
        return branchSeedDensity;
    }

    public void setBranchSeedDensity(String branchSeedDensity) {
        this.branchSeedDensity = branchSeedDensity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    /**
     * Has no annotation, so Gson reads it from the JSON key "branchEars"; it stays null when that
     * key is absent. The getter returns the stored list itself, so changes made through it change
     * this bean.
     */
    private List<BranchEarBean> branchEars;

    public List<BranchEarBean> getBranchEars() {
        return branchEars;
    }

    public void setBranchEars(List<BranchEarBean> branchEars) {
        this.branchEars = branchEars;
    }

    /**
     * Transient, so Gson's default settings and Java serialization both skip it; a restored bean
     * starts unchecked.
     */
    private transient boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOneBranchDen() {
        return oneBranchDen;
    }

    public void setOneBranchDen(String oneBranchDen) {
        this.oneBranchDen = oneBranchDen;
    }

    public String getSecondBranchDen() {
        return secondBranchDen;
    }

    public void setSecondBranchDen(String secondBranchDen) {
        this.secondBranchDen = secondBranchDen;
    }

    /**
     * One branch-level entry of the ear: its own identifiers, grain count and length, the averages
     * under avg_grain_num and avg_branch_length, a branch count, and its detail list. As a
     * non-static inner class, each instance is tied to an enclosing ShuiDaoBean instance.
     */
    public class BranchEarBean implements Serializable {
        @SerializedName("branch_ear_id")
        private String branchEarId;
        @SerializedName("grain_num")
        private String grainNum;
        @SerializedName("rice_ear_id")
        private String riceEarId;
        @SerializedName("branch_length")
        private String branchLength;
        @SerializedName("avg_grain_num")
        private String avgGrainNum;
        @SerializedName("avg_branch_length")
        private String avgBranchLength;
        /**
         * The only int among the JSON values, so a missing branch_num key leaves 0.
         */
        @SerializedName("branch_num")
        private int branchNum;

        public int getBranchNum() {
            return branchNum;
        }

        public void setBranchNum(int branchNum) {
            this.branchNum = branchNum;
        }

        public String getBranchEarId() {
            return branchEarId;
        }

        public void setBranchEarId(String branchEarId) {
            this.branchEarId = branchEarId;
        }

        public String getGrainNum() {
            return grainNum;
        }

        public void setGrainNum(String grainNum) {
            this.grainNum = grainNum;
        }

        public String getRiceEarId() {
            return riceEarId;
        }

        public void setRiceEarId(String riceEarId) {
            this.riceEarId = riceEarId;
        }

        public String getBranchLength() {
            return branchLength;
        }

        public void setBranchLength(String branchLength) {
            this.branchLength = branchLength;
        }

        public String getAvgGrainNum() {
            return avgGrainNum;
        }

        public void setAvgGrainNum(String avgGrainNum) {
            this.avgGrainNum = avgGrainNum;
        }

        public String getAvgBranchLength() {
            return avgBranchLength;
        }

        public void setAvgBranchLength(String avgBranchLength) {
            this.avgBranchLength = avgBranchLength;
        }

        /**
         * Read from the JSON key "beDetails", since it has no annotation; null when the key is
         * absent.
         */
        private List<BeDetailsBean> beDetails;

        public List<BeDetailsBean> getBeDetails() {
            return beDetails;
        }

        public void setBeDetails(List<BeDetailsBean> beDetails) {
            this.beDetails = beDetails;
        }
    }

    /**
     * The leaf level of the hierarchy: a branch length and a grain count, both strings. Like
     * BranchEarBean, it is a non-static inner class of ShuiDaoBean.
     */
    public class BeDetailsBean implements Serializable {

        @SerializedName("branch_length")
        private String branchLength;
        @SerializedName("grain_num")
        private String grainNum;


        public String getBranchLength() {
            return branchLength;
        }

        public void setBranchLength(String branchLength) {
            this.branchLength = branchLength;
        }

        public String getGrainNum() {
            return grainNum;
        }

        public void setGrainNum(String grainNum) {
            this.grainNum = grainNum;
        }

    }

}
