/*
 * Installs one process-wide handler for uncaught exceptions. It logs the crash, closes the
 * activities that ActivityManager tracks, and then passes the exception to whatever default
 * handler existed when init ran. The singleton holds that earlier handler between init and a
 * crash.
 */
package com.telnono.common.utils;

import android.app.Application;
import android.util.Log;

import com.telnono.common.manager.ActivityManager;

/**
 * Catches uncaught exceptions: logs them, closes the app's activities and hands the exception on
 * to the handler that was installed before.
 */
public class TopCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final TopCrashHandler INSTANCE = new TopCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static TopCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // This check makes a repeated init a no-op. Without it, mDefaultHandler would become this
        // handler itself and would call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("TopCrashHandler", "Uncaught exception in " + thread.getName(), ex);
        // Activities are closed before delegating, so this happens before the earlier handler gets
        // control.
        ActivityManager.getInstance().closeAllActivity();
        // mDefaultHandler is null when no default handler existed at init; the exception then ends
        // here after logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
