/*
 * This is the feedback request body. BaseApi supplies user_id and token, the setters fill in the
 * text, rating, type, contact, device and media, and toJsonString sends them all under snake_case
 * keys.
 */
package com.telnono.smartseed.http.entity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 意见反馈. pic_urls holds {"img_url"} and {"video_url"} entries.
 */
public class AdviceApi extends BaseApi {
    private String content;
    /**
     * showRate and feedbackType are ints, so when they are never set they are sent as 0. Unset
     * String and list fields are different: Gson drops them as null.
     */
    @SerializedName("show_rate")
    private int showRate;
    @SerializedName("feedback_type")
    private int feedbackType;
    @SerializedName("mobile_email")
    private String mobileEmail;
    @SerializedName("dev_id")
    private String devId;
    @SerializedName("pic_urls")
    private List<JSONObject> picUrls;

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setMobileEmail(String mobileEmail) {
        this.mobileEmail = mobileEmail;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setPicUrls(List<JSONObject> picUrls) {
        this.picUrls = picUrls;
    }
}
