package com.telnono.smart.common.common;

/**
 * The native analysis answer: code 0 and res on success.
 */
public class Result<T> {
    private int code;
    private T res;

    public int getCode() {
        return code;
    }

    public T getRes() {
        return res;
    }
}
