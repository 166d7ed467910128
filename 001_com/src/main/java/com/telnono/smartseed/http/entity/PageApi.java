package com.telnono.smartseed.http.entity;

/**
 * Paging of a list request: page counts from 1. After nextPage the request loads more rows;
 * prevPage steps back after a failed load-more; after reset it loads the first page again.
 */
public class PageApi extends BaseApi {
    private int page = 1;
    private int size = 10;
    private transient boolean loadMore;

    public void reset() {
        page = 1;
        loadMore = false;
    }

    public void nextPage() {
        page++;
        loadMore = true;
    }

    public void prevPage() {
        page--;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
