/*
 * Gson-mapped device detail record: two int ids, several text fields and two lists of media URLs.
 * Accessors sit above some of the fields they use; Gson maps by field, not by declaration order,
 * so this layout has no effect.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevDetailsBean {

    /**
     * 设备详情
     */
    @SerializedName("dev_details_id")
    private int devDetailsId;
    /**
     * Both ids are primitive ints, so absent keys read as 0.
     */
    @SerializedName("dev_id")
    private int devId;
    @SerializedName("application_scen")
    private String applicationScen;

    public String getMeasParam() {
        return measParam;
    }

    public void setMeasParam(String measParam) {
        this.measParam = measParam;
    }

    public String getApplicationScen() {
        return applicationScen;
    }

    public void setApplicationScen(String applicationScen) {
        this.applicationScen = applicationScen;
    }

    /**
     * Held as the server's string; nothing here parses it into a number.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getDevAction() {
        return devAction;
    }

    public void setDevAction(String devAction) {
        this.devAction = devAction;
    }

    /**
     * Null when pic_urls is missing from the JSON, so check before iterating.
     */
    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String getFuncTrait() {
        return funcTrait;
    }

    public void setFuncTrait(String funcTrait) {
        this.funcTrait = funcTrait;
    }

    @SerializedName("meas_param")
    private String measParam;

    @SerializedName("min_price")
    private String minPrice;

    @SerializedName("dev_action")
    private String devAction;

    /**
     * The two list fields are returned and stored as given, with no copy.
     */
    @SerializedName("pic_urls")
    private List<String> picUrls;
    @SerializedName("video_urls")
    private List<String> videoUrls;

    @SerializedName("func_trait")
    private String funcTrait;


    public int getDevDetailsId() {
        return devDetailsId;
    }

    public void setDevDetailsId(int devDetailsId) {
        this.devDetailsId = devDetailsId;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }


}
