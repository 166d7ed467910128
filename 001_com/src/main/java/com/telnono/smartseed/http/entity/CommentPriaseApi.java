/*
 * This is the praise or unpraise request: user_id and token plus the comment id, sent as
 * user_comment_id.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 点赞、取消点赞
 */
public class CommentPriaseApi extends BaseApi {
    @SerializedName("user_comment_id")
    private int commentId;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
