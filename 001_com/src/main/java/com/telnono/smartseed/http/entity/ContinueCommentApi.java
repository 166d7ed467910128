/*
 * Request body that adds more text to an existing comment. commentDetail goes out as
 * comment_detail, and the target comment is named by user_comment_id. That id is a primitive int,
 * so it is sent as 0 if never set.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class ContinueCommentApi extends BaseApi{
    @SerializedName("comment_detail")
    private String commentDetail;
    @SerializedName("user_comment_id")
    private int userCommentId;

    public int getUserCommentId() {
        return userCommentId;
    }

    public void setUserCommentId(int userCommentId) {
        this.userCommentId = userCommentId;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }
}
