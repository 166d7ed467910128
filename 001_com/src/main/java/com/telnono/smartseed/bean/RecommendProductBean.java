/*
 * Gson fills one recommended product from snake_case keys. The price stays a string exactly as the
 * server sends it, and linkUrl is the shop page to open.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A recommended product with its shop link.
 */
public class RecommendProductBean {
    private String title;
    private String price;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("link_url")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
