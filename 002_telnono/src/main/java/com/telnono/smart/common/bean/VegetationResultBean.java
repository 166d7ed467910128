/*
 * Holds the outcome of a coverage computation as Gson maps it from JSON: the coverage value as
 * text, an integer state, a picture id and the coverage image address, each with a plain getter
 * and setter.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VegetationResultBean implements Serializable{
    private String coverage;
    /**
     * JSON key "state"; a primitive int that is 0 when absent and is not interpreted here.
     */
    private int state;
    @SerializedName("pic_id")
    private String picId;
    @SerializedName("coverage_img")
    private String coverageImg;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCoverageImg() {
        return coverageImg;
    }

    public void setCoverageImg(String coverageImg) {
        this.coverageImg = coverageImg;
    }
}
