package com.telnono.common.network;

/**
 * The server's answer: {"code":0,"message":"…","data":…}, where a non-zero code is an error.
 */
public class BaseResponse<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Optional<T> transform() {
        return new Optional<>(data);
    }
}
