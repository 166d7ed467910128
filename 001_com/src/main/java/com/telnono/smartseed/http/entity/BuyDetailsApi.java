/*
 * Request body holding a device type id, sent under dev_type_id; as a primitive int it stays 0
 * until set.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class BuyDetailsApi extends BaseApi {
    @SerializedName("dev_type_id")
    private int devTypeId;

    public int getDevTypeId() {
        return devTypeId;
    }

    public void setDevTypeId(int devTypeId) {
        this.devTypeId = devTypeId;
    }
}
