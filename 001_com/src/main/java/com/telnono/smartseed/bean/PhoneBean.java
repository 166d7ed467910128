package com.telnono.smartseed.bean;

/**
 * A consumer hotline number.
 */
public class PhoneBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
