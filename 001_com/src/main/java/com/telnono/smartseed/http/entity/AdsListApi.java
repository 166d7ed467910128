/*
 * Request body carrying one info id, which Gson writes under the key info_id; the id is set
 * through the constructor or the setter.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

public class AdsListApi extends BaseApi {
    @SerializedName("info_id")
    private String infoId;

    public AdsListApi(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
