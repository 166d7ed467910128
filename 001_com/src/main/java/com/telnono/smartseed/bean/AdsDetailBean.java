/*
 * Gson model of one article: title, digest, image URL, link URL and creation time. @SerializedName
 * maps the snake_case keys, and Gson fills the fields by reflection. create_time is kept as raw
 * text and is never parsed into a date.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An article listed under an ad.
 */
public class AdsDetailBean {
    private String title;
    private String digest;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("create_time")
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
