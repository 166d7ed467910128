/*
 * Maps a Throwable from a Retrofit call to a fixed Chinese message for the user. It checks the
 * exception's type in order: HTTP status, parse errors, connection failures, timeouts, and then
 * anything else. The text is returned in a ResponseThrowable, which carries nothing else.
 */
package com.telnono.common.helper;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns an error of a network call into a text for the user.
 */
public class ExceptionHelper {

    /**
     * Holds only the user-facing text; the original exception and its type are not kept.
     */
    public static class ResponseThrowable {
        public final String message;

        ResponseThrowable(String message) {
            this.message = message;
        }
    }

    /**
     * Checks run top down and the first match wins. A null e matches no instanceof and gets the
     * unknown-error text. For example, an HttpException with code 404 gives "网络错误(404)".
     */
    public static ResponseThrowable handleException(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            message = "数据解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else {
            message = "未知错误";
        }
        return new ResponseThrowable(message);
    }
}
