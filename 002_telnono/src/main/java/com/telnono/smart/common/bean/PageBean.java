/*
 * Paged answer parsed from JSON; getList gives its rows.
 */
package com.telnono.smart.common.bean;

import java.util.List;

public class PageBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
