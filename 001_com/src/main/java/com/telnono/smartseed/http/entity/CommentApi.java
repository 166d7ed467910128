/*
 * Paged comment query that adds a device type id, a comment level and a video flag to what PageApi
 * already carries. The level and the video flag are Strings, so if they are never set they stay
 * null, and Gson leaves null fields out by default. The device type id is an int, so it is always
 * sent, as 0 when unset.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class CommentApi extends PageApi {
    @SerializedName("dev_type_id")
    private int devTypeId;
    @SerializedName("comment_level")
    private String commentLevel;
    @SerializedName("is_video")
    private String isVideo;

    public int getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(int devTypeId) {
        this.devTypeId = devTypeId;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }
}
