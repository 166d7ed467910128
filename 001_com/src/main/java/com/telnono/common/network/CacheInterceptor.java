/*
 * Rewrites the response headers of GET calls so that OkHttp's cache may keep the answer for 60
 * seconds. Responses to other methods pass through untouched.
 */
package com.telnono.common.network;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor for the http cache: GET answers may be kept for a minute.
 */
public class CacheInterceptor implements Interceptor {

    public CacheInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The headers are changed only after the call has returned, so the request itself goes out
        // unchanged.
        if (!"GET".equals(request.method())) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=60")
                .build();
    }
}
