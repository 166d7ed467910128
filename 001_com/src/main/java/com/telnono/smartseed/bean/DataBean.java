package com.telnono.smartseed.bean;

/**
 * The data of an answer that only reports a code.
 */
public class DataBean {
    private int code;

    public int getCode() {
        return code;
    }
}
