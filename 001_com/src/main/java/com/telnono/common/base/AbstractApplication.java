/*
 * Application base that stores itself in a static field during onCreate and forwards attach, low
 * memory, trim, configuration and termination callbacks to an ApplicationDelegate. The delegate is
 * created lazily on first use. Because attachBaseContext runs before onCreate, that is normally
 * where the delegate is first built, and getApplication returns null until onCreate has stored the
 * instance.
 */
package com.telnono.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.telnono.common.delegate.ApplicationDelegate;
import com.telnono.common.delegate.BaseApplicationDelegateImpl;

public
abstract
class AbstractApplication extends MultiDexApplication {
  private static AbstractApplication mApplicationContext;
  protected
  ApplicationDelegate mApplicationDelegate;

  @Override public
  void onCreate() {
    super.onCreate();
    mApplicationContext = this;
    getDelegate().onCreate();
  }

  public static
  Context getApplication() {
    return mApplicationContext;
  }

  /**
   * 获得applicationdelegate的控制者
   */
  protected
  ApplicationDelegate getDelegate() {
    if (mApplicationDelegate == null) {
      mApplicationDelegate = new BaseApplicationDelegateImpl(this);
    }
    return mApplicationDelegate;
  }

  @Override protected
  void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Usually the first use of getDelegate, so the delegate exists before onCreate forwards to it.
    getDelegate().attachBaseContext(base);
  }

  @Override public
  void onLowMemory() {
    super.onLowMemory();
    getDelegate().onLowMemory();
  }

  @Override public
  void onTrimMemory(int level) {
    super.onTrimMemory(level);
    getDelegate().onTrimMemory(level);
  }

  @Override public
  void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getDelegate().onConfigurationChanged(newConfig);
  }

  @Override public
  void onTerminate() {
    super.onTerminate();
    getDelegate().onTerminate();
  }
}
