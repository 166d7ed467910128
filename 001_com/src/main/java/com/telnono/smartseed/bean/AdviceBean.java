/*
 * Gson-mapped feedback record that can also travel as a Java Serializable; each annotated field
 * reads the snake_case JSON key named on it, and the selected flag is state kept alongside the
 * server data.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdviceBean implements Serializable {


    /**
     * A list field stays null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("video_urls")
    private List<String> videoUrls;

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    /**
     * id : 1
     * user_id : 1
     * mobile_email : 1
     * show_rate : 1
     * pic_urls : ["http://xx","timg.jpg"]
     * content : 1
     */
    /**
     * 已反馈状态
     */
    @SerializedName("feedback_state")
    private int feedbackState;

    /**
     * Primitive int, so a response without feedback_state yields 0.
     */
    public int getFeedbackState() {
        return feedbackState;
    }

    public void setFeedbackState(int feedbackState) {
        this.feedbackState = feedbackState;
    }

    /**
     * Unannotated, so id and content match JSON keys of the same name; as a boxed Long, id stays
     * null when absent.
     */
    private Long id;
    @SerializedName(value = "user_id")
    private Long userId;
    @SerializedName(value = "mobile_email")
    private String mobileEmail;
    @SerializedName(value = "show_rate")
    private int showRate;
    @SerializedName(value = "pic_urls")
    private List<String> picUrls;
    private String content;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setMobileEmail(String mobileEmail) {
        this.mobileEmail = mobileEmail;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getUserId() {
        return userId;
    }

    public String getMobileEmail() {
        return mobileEmail;
    }

    public int getShowRate() {
        return showRate;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Kept as the raw string from the server; nothing here parses it.
     */
    @SerializedName(value = "create_time")
    private String createTime;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Also 0 when absent, since the field is a primitive int.
     */
    @SerializedName(value = "feedback_type")
    private int feedbackType;

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }


    /**
     * Not annotated and not transient, so Gson and Java serialization both carry it, under the key
     * selected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
