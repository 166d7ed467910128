/*
 * Gson target for one month's group of records. Transient fields are skipped by Gson, so datas and
 * checked never come from JSON and hold only the screen's own state: rows loaded and whether the
 * month is checked.
 */
package com.telnono.smart.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One month of records: the month ("yyyy-MM"), its record total, and the rows loaded so far.
 */
public class MonthBean<T> {
    @SerializedName("group_month")
    private String groupMonth;
    /**
     * Records the month has on the server, which can exceed the rows in datas.
     */
    private int total;
    private transient List<T> datas;
    private transient boolean checked;

    public String getGroupMonth() {
        return groupMonth;
    }

    public void setGroupMonth(String groupMonth) {
        this.groupMonth = groupMonth;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
