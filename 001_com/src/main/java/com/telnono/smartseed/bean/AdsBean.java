/*
 * Gson model of a banner or ad tile: id, title, image URL and link URL. @SerializedName maps the
 * snake_case JSON keys. The fields have getters only, so Gson fills them by reflection. The class
 * is Serializable so the bean can be put in an Intent extra.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A home banner or ad tile.
 */
public class AdsBean implements Serializable {
    private String id;
    private String title;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("link_url")
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
