/*
 * Deletion request whose Java field ids is sent under the JSON key id_group, not under ids.
 */
package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 删除公告
 */
public class DelAdvice extends BaseApi {
    @SerializedName("id_group")
    private String ids;

    public DelAdvice(String ids) {
        this.ids = ids;
    }
}
