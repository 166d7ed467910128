/*
 * Builds one shared OkHttp client and Retrofit service from static settings. init and the header
 * and timeout setters only store values; the singleton is created on the first getInstance or
 * getApi call, and its constructor reads them then. So they must be set before that call, and
 * later changes to the timeout, base URL or interceptor lists do not reach it.
 */
package com.telnono.common.network;

import android.content.Context;
import android.util.Log;

import com.telnono.common.base.AbstractApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类，单例模式
 */
public class RetrofitClient {

    private Object mApiService;

    private HeaderInterceptor mHeaderInterceptor;

    private static Map<String, String> mHeaders = new HashMap<>();

    //Cache，用于配置网络缓存机制
    private Cache mCache;

    private static List<Interceptor> mInterceptors;

    private static List<Interceptor> mNetWorkInterceptors;

    private static Class mApiClass;

    private static String mBaseUrl;

    private static Context mContext;

    private static final int DEFAULT_TIMEOUT = 30;

    private static int mTimeOut = DEFAULT_TIMEOUT;

    private static OkHttpClient mHttpClient;

    private static Retrofit mRetrofit;

    /**
     * Unchecked cast: the caller's type T must match the api class given to init, or a
     * ClassCastException surfaces where the result is assigned.
     */
    public static <T> T getApi(){
        return (T)getInstance().mApiService;
    }

    public static void init(Context context, String baseUrl, Class<?> api) {
        init(context,baseUrl,api,null);
    }

    public static void init(Context context, String baseUrl, Class<?> api,
                      List<Interceptor> interceptors){
        init(context,baseUrl,api,interceptors,null);
    }

    /**
     * Either interceptor list may be null; a null or empty list adds nothing.
     */
    public static void init(Context context, String baseUrl, Class<?> api,
                            List<Interceptor> interceptors,List<Interceptor> netWorkInterceptors){
        RetrofitClient.mContext = context;
        RetrofitClient.mBaseUrl = baseUrl;
        RetrofitClient.mInterceptors = interceptors;
        RetrofitClient.mApiClass = api;
        RetrofitClient.mNetWorkInterceptors = netWorkInterceptors;
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * Replaces the contents of the static map in place, so the map object given to the
     * HeaderInterceptor stays the same one.
     */
    public static void setHeaders(Map<String, String> headers) {
        mHeaders.clear();
        mHeaders.putAll(headers);
    }

    /**
     * Only read when the singleton is built; setTimeOut(60) before the first getInstance gives
     * 60-second connect, read and write timeouts, while calling it afterwards changes nothing.
     */
    public static void setTimeOut(int timeOut){
        mTimeOut = timeOut;
    }

    public void cleanHeaders(){
        mHeaders.clear();
    }

    private RetrofitClient(){
        try{
            if(mCache == null){
                // mContext is null if init was never called, which throws here; the catch then
                // leaves mCache null and the client is built without a cache.
                File cacheFile = new File(mContext.getCacheDir(),"app_cache");

                // Size limit is 1024 * 1024 * 10 = 10,485,760 bytes, kept in the app_cache
                // directory.
                mCache = new Cache(cacheFile,1024 * 1024 * 10);
            }
        } catch (Exception e){
            Log.e("OKHttp","Could not create http cache",e);
        }

        if(mHeaderInterceptor == null){
            mHeaderInterceptor = new HeaderInterceptor();
            mHeaderInterceptor.setHeaders(mHeaders);
        }

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(mCache);

        // Caller-supplied interceptors are added before the header interceptor, so they run ahead
        // of it in OkHttp's chain.
        if(mInterceptors!=null&&mInterceptors.size()>0){
            for(Interceptor interceptor:mInterceptors){
                builder.addInterceptor(interceptor);
            }
        }
        if(mNetWorkInterceptors!=null&&mNetWorkInterceptors.size()>0){
            for(Interceptor interceptor:mNetWorkInterceptors){
                builder.addNetworkInterceptor(interceptor);
            }
        }
        mHttpClient = builder.addInterceptor(mHeaderInterceptor)
                .addNetworkInterceptor(new CacheInterceptor(AbstractApplication.getApplication()))
                .connectTimeout(mTimeOut, TimeUnit.SECONDS)
                .readTimeout(mTimeOut,TimeUnit.SECONDS)
                .writeTimeout(mTimeOut,TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .client(mHttpClient)
                .addConverterFactory(GsonConverterFactory.create())//使用Gson解析返回的数据
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .baseUrl(mBaseUrl)
                .build();

        mApiService = mRetrofit.create(mApiClass);
    }
}
