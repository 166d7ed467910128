package com.telnono.smartseed.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user from auth/applogin, kept as JSON in SP "USER". The plugin reads
 * currentUserId and token from that JSON.
 */
public class UserInfo {
    private String nickName;
    private String mobile;
    private String company;
    private String headUrl;
    @SerializedName("currentUserId")
    private String userId;
    private String token;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
