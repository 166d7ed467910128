/*
 * Sort request carrying a single data string under the key data.
 */
package com.telnono.smartseed.http.entity;

/**
 * description: 排序
 */
public class SortBreedApi extends BaseApi {
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
