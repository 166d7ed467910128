/*
 * Deletion request carrying one ids string, serialized under the key ids.
 */
package com.telnono.smartseed.http.entity;

/**
 * description: 删除
 */
public class CropBreedDel extends BaseApi {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
