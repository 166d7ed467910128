package com.telnono.smartseed.bean;

/**
 * A demo video: its title, its text and the video's URL.
 */
public class VideoBean {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
