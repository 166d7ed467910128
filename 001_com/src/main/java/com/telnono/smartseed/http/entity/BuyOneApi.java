/*
 * This is the request body for a one-time purchase. BaseApi adds user_id and token, and the
 * setters fill in the buy way, company, address, name, phone and device. BuyYearApi extends this
 * class with rent_year.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 一次性采购申请
 */
public class BuyOneApi extends BaseApi {
    @SerializedName("way_id")
    private String wayId;
    private String company;
    private String addr;
    @SerializedName("nick_name")
    private String nickName;
    private String mobile;
    /**
     * An int here, while BuyWayApi sends dev_id as a string. An unset value goes out as 0, not
     * omitted.
     */
    @SerializedName("dev_id")
    private int devId;

    public void setWayId(String wayId) {
        this.wayId = wayId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }
}
