/*
 * This is the request body for adding a comment. BaseApi's constructor fills user_id and token
 * from the logged-in user, the setters add the comment fields, and toJsonString serializes
 * everything with Gson under the snake_case keys.
 */
package com.telnono.smartseed.http.entity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 添加评论. image_resources holds {"resources_url"} and {"video_url"} entries.
 */
public class AddCommentApi extends BaseApi {
    @SerializedName("comment_detail")
    private String commentDetail;
    @SerializedName("comment_level")
    private String commentLevel;
    @SerializedName("dev_id")
    private String devId;
    /**
     * The Gson built in toJsonString omits null fields by default, so an unset list sends no
     * image_resources key at all.
     */
    @SerializedName("image_resources")
    private List<JSONObject> imageResources;

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setImageResources(List<JSONObject> imageResources) {
        this.imageResources = imageResources;
    }
}
