/*
 * Application-level delegate that sets up the utility library and the crash handler when the
 * application is created, and closes every tracked activity when it terminates; the other
 * callbacks do nothing.
 */
package com.telnono.common.delegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;
import com.telnono.common.manager.ActivityManager;
import com.telnono.common.utils.TopCrashHandler;

/**
 * Application全局代理类
 */

public class BaseApplicationDelegateImpl implements ApplicationDelegate {

    private Application mApplication;

    public BaseApplicationDelegateImpl(Application application) {
        this.mApplication = application;
    }

    @Override
    public void onCreate() {
        Utils.init(mApplication);
        TopCrashHandler.getInstance().init(mApplication);
    }

    @Override
    public void onTerminate() {
        // Finishes each activity registered with the shared ActivityManager and then empties its
        // map.
        ActivityManager.getInstance().closeAllActivity();
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
