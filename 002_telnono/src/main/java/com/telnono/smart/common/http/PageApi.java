package com.telnono.smart.common.http;

import com.google.gson.annotations.SerializedName;

/**
 * A paged request: page from 1, page size, and the optional breed name and time range filters.
 */
@SuppressWarnings("serial")
public class PageApi extends BaseApi {
    private int page = 1;
    private int size = 10;
    @SerializedName("breed_name")
    private String breedName;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    public PageApi(String userId, String token) {
        super(userId, token);
    }

    public void reset() {
        page = 1;
    }

    public void nextPage() {
        page++;
    }

    public void prevPage() {
        page--;
    }

    /**
     * True when the next request asks for a page after the first.
     */
    public boolean isLoadMore() {
        return page > 1;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
