package com.telnono.common.network;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor for the http cache: GET answers may be kept for a minute, and without a
 * network a request is answered from the cache alone.
 */
public class CacheInterceptor implements Interceptor {

    private final Context mContext;

    public CacheInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mContext != null && !NetworkUtils.isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (!"GET".equals(request.method())) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=60")
                .build();
    }
}
