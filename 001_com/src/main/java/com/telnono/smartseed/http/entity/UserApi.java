package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 修改用户信息. Only the field that is set is sent.
 */
public class UserApi extends BaseApi {
    private String company;
    @SerializedName("nick_name")
    private String nickName;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
