package com.telnono.smartseed.bean;

import java.util.List;

/**
 * One page of a list answer: its rows and the total number of rows.
 */
public class PageBean<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
