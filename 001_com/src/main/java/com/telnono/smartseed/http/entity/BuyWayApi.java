/*
 * This is the request for a device's purchase ways: user_id and token plus the dev_id string.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 购买方式
 */
public class BuyWayApi extends BaseApi {
    @SerializedName("dev_id")
    private String devId;

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
