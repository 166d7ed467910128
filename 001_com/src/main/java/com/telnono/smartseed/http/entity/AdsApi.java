/*
 * Request body that picks which kind of ad media to fetch, BANNER, ADS or VIDEO; the default is
 * BANNER, but the only constructor always overwrites it.
 */
package com.telnono.smartseed.http.entity;

/**
 * description: 广告、轮播图
 */
public class AdsApi extends BaseApi {
    public static final int BANNER = 1;
    public static final int ADS = 2;
    public static final int VIDEO = 3;

    private int type = BANNER;//1 banner图；2广告图

    public AdsApi(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
