package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 修改用户信息 (company, nickname or phone number). Only the field that is set is sent.
 */
public class UserApi extends BaseApi {
    private String company;
    @SerializedName("nick_name")
    private String nickName;
    private String mobile;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
