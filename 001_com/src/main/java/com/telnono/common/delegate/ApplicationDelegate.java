package com.telnono.common.delegate;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Mirrors the Application callbacks so an Application can forward each one to this delegate.
 */
public interface ApplicationDelegate {

    void onCreate();

    void onTerminate();

    void attachBaseContext(Context base);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);
}
