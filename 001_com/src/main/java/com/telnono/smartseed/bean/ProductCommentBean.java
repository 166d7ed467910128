/*
 * Gson fills one page of a product's comments: the total, the counts behind the good-reputation
 * and video tabs, and the rows. Each row carries its own picture and video URLs and its replies as
 * ChildCommon items. Only praiseNum and own have setters, so a row can show a changed praise
 * without a new page being parsed.
 */
package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a product's comments, with the counts of the comment tabs.
 */
public class ProductCommentBean {
    /**
     * The tab counts are separate fields from total, so they do not depend on how many rows this
     * page holds.
     */
    private int total;
    @SerializedName("good_reputation")
    private int goodReputation;
    @SerializedName("video_size")
    private int videoSize;
    /**
     * Gson leaves a field null when its key is absent, so this list, and each row's lists, can be
     * null rather than empty.
     */
    private List<CommentList> list;

    public int getTotal() {
        return total;
    }

    public int getGoodReputation() {
        return goodReputation;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public List<CommentList> getList() {
        return list;
    }

    /**
     * A comment. own is 1 when the user has praised it.
     */
    public static class CommentList {
        /**
         * This is the id that CommentPriaseApi sends as user_comment_id to praise or unpraise this
         * row.
         */
        @SerializedName("user_comment_id")
        private int userCommentId;
        @SerializedName("head_url")
        private String headUrl;
        private String mobile;
        @SerializedName("comment_detail")
        private String commentDetail;
        @SerializedName("praise_num")
        private int praiseNum;
        /**
         * own has no SerializedName, so it is read from the JSON key "own" as it is.
         */
        private int own;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("pic_urls")
        private List<String> picUrls;
        @SerializedName("video_urls")
        private List<String> videoUrls;
        /**
         * Replies are flat ChildCommon items with no id or praise fields, so they cannot be
         * praised the way a top-level row can.
         */
        @SerializedName("child_common")
        private List<ChildCommon> childCommon;

        public int getUserCommentId() {
            return userCommentId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCommentDetail() {
            return commentDetail;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        /**
         * Together with setOwn, this lets a caller change both the count and the mark on a row
         * that is already shown.
         */
        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        public List<String> getVideoUrls() {
            return videoUrls;
        }

        public List<ChildCommon> getChildCommon() {
            return childCommon;
        }
    }

    /**
     * A reply to a comment.
     */
    public static class ChildCommon {
        @SerializedName("head_url")
        private String headUrl;
        private String mobile;
        @SerializedName("comment_detail")
        private String commentDetail;
        @SerializedName("create_time")
        private String createTime;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCommentDetail() {
            return commentDetail;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
