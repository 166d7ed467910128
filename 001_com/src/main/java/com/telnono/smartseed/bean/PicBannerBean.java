package com.telnono.smartseed.bean;

/**
 * A banner page: tag "1" is a video, "2" a picture.
 */
public class PicBannerBean {
    private String url;
    private String tag;

    public PicBannerBean(String url, String tag) {
        this.url = url;
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }
}
