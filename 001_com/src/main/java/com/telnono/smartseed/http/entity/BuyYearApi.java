package com.telnono.smartseed.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 包年采资申请, with the years of rent.
 */
public class BuyYearApi extends BuyOneApi {
    @SerializedName("rent_year")
    private int rentYear;

    public void setRentYear(int rentYear) {
        this.rentYear = rentYear;
    }
}
