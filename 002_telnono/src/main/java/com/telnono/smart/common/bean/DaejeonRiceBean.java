/*
 * Carries one rice yield record as Gson maps it from JSON: picture URL, recognition area, breed id
 * and name, creation time, rice, grain and mu counts, mu average, setting rate, thousand weight,
 * output factor, and theoretical and equivalent output. Every value is stored as a String, whether
 * it is numeric or not, and each has a plain getter and setter with no checks. Gson fills String
 * fields from both JSON strings and JSON numbers, so formatting and any arithmetic are left to the
 * code that reads them. A key missing from the JSON leaves its field null.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

public class DaejeonRiceBean {
    @SerializedName("pic_url")
    private String picUrl;
    /**
     * setting_rate appears only here. DaejeonWheatBean lacks it and instead has actual_yield,
     * mu_flush_weigh and water_count.
     */
    @SerializedName("setting_rate")
    private String settingRate;
    @SerializedName("mu_average")
    private String muAverage;
    @SerializedName("output_factor")
    private String outputFactor;
    @SerializedName("breed_id")
    private String breedId;
    @SerializedName("recognition_area")
    private String recognitionArea;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("create_time")
    private String createTime;
    /**
     * The JSON key rice_count lands in the field named wheatCount, so getWheatCount and
     * setWheatCount are the accessors for that value.
     */
    @SerializedName("rice_count")
    private String wheatCount;
    @SerializedName("theoretical_output")
    private String theoreticalOutput;
    @SerializedName("grain_count")
    private String grainCount;
    @SerializedName("thousand_weight")
    private String thousandWeight;
    /**
     * Likewise, rice_group_id is held in wheatGroupId. Renaming the field keeps parsing intact,
     * but editing the annotation string would leave the field null.
     */
    @SerializedName("rice_group_id")
    private String wheatGroupId;
    @SerializedName("mu_count")
    private String muCount;
    @SerializedName("equivalent_output")
    private String equivalentOutput;

    public String getSettingRate() {
        return settingRate;
    }

    public void setSettingRate(String settingRate) {
        this.settingRate = settingRate;
    }

    public String getMuAverage() {
        return muAverage;
    }

    public void setMuAverage(String muAverage) {
        this.muAverage = muAverage;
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
