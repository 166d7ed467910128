/*
 * Carries one wheat yield record as Gson maps it from JSON: picture URL, recognition area, breed
 * id and name, creation time, wheat, grain, mu and water counts, mu average, mu flush weigh,
 * thousand weight, output factor, and theoretical, equivalent and actual yield. Each value is a
 * String with a plain getter and setter, and there are no checks or derived values. A missing key
 * leaves its field null, and numbers stay as text until a caller parses them.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

public class DaejeonWheatBean {
    /**
     * Fields are declared in alphabetical order of their keys, which has no effect on Gson
     * parsing. Here every key is simply the snake_case form of its field name, whereas
     * DaejeonRiceBean feeds rice keys into fields named wheat.
     */
    @SerializedName("actual_yield")
    private String actualYield;
    @SerializedName("breed_id")
    private String breedId;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("equivalent_output")
    private String equivalentOutput;
    @SerializedName("grain_count")
    private String grainCount;
    @SerializedName("mu_average")
    private String muAverage;
    @SerializedName("mu_count")
    private String muCount;
    /**
     * The key and the field both use the spelling weigh. Gson matches the annotation string
     * exactly, so it must stay as it is.
     */
    @SerializedName("mu_flush_weigh")
    private String muFlushWeigh;
    @SerializedName("output_factor")
    private String outputFactor;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("recognition_area")
    private String recognitionArea;
    @SerializedName("theoretical_output")
    private String theoreticalOutput;
    @SerializedName("thousand_weight")
    private String thousandWeight;
    @SerializedName("water_count")
    private String waterCount;
    /**
     * wheat_count and wheat_group_id share getter names with DaejeonRiceBean, where those same
     * getters return the rice_count and rice_group_id values.
     */
    @SerializedName("wheat_count")
    private String wheatCount;
    @SerializedName("wheat_group_id")
    private String wheatGroupId;

    public String getMuAverage() {
        return muAverage;
    }

    public void setMuAverage(String muAverage) {
        this.muAverage = muAverage;
    }

    public String getActualYield() {
        return actualYield;
    }

    public void setActualYield(String actualYield) {
        this.actualYield = actualYield;
    }

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEquivalentOutput() {
        return equivalentOutput;
    }

    public void setEquivalentOutput(String equivalentOutput) {
        this.equivalentOutput = equivalentOutput;
    }

    public String getGrainCount() {
        return grainCount;
    }

    public void setGrainCount(String grainCount) {
        this.grainCount = grainCount;
    }

    public String getMuCount() {
        return muCount;
    }

    public void setMuCount(String muCount) {
        this.muCount = muCount;
    }

    public String getMuFlushWeigh() {
        return muFlushWeigh;
    }

    public void setMuFlushWeigh(String muFlushWeigh) {
        this.muFlushWeigh = muFlushWeigh;
    }

    public String getOutputFactor() {
        return outputFactor;
    }

    public void setOutputFactor(String outputFactor) {
        this.outputFactor = outputFactor;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRecognitionArea() {
        return recognitionArea;
    }

    public void setRecognitionArea(String recognitionArea) {
        this.recognitionArea = recognitionArea;
    }

    public String getTheoreticalOutput() {
        return theoreticalOutput;
    }

    public void setTheoreticalOutput(String theoreticalOutput) {
        this.theoreticalOutput = theoreticalOutput;
    }

    public String getThousandWeight() {
        return thousandWeight;
    }

    public void setThousandWeight(String thousandWeight) {
        this.thousandWeight = thousandWeight;
    }

    public String getWaterCount() {
        return waterCount;
    }

    public void setWaterCount(String waterCount) {
        this.waterCount = waterCount;
    }

    public String getWheatCount() {
        return wheatCount;
    }

    public void setWheatCount(String wheatCount) {
        this.wheatCount = wheatCount;
    }

    public String getWheatGroupId() {
        return wheatGroupId;
    }

    public void setWheatGroupId(String wheatGroupId) {
        this.wheatGroupId = wheatGroupId;
    }
}
