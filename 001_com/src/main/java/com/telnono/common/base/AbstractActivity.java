/*
 * Base activity that fixes one creation order: the setBeforeContent hook, the subclass layout, the
 * entry animation, the delegate's onCreate, then init and initActivity. Every later lifecycle,
 * state and result callback runs the superclass first and then forwards to the same
 * ActivityDelegate. That delegate is created lazily on first use, so a subclass can supply its own
 * by setting mUserDelegate in setBeforeContent or by overriding getUserDelegate.
 */
package com.telnono.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.telnono.common.R;
import com.telnono.common.delegate.ActivityDelegate;
import com.telnono.common.delegate.BaseActivityDelegateImpl;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class AbstractActivity extends RxAppCompatActivity {
  /**
   * Stays null until onCreate has run the delegate's onCreate, so init and initActivity can rely
   * on it.
   */
  public Activity mActivity;
  protected
  ActivityDelegate mUserDelegate;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before setContentView, so anything that must be in place before the layout is inflated
    // goes in this hook.
    setBeforeContent();

    setContentView(getLayoutId());
    // Applies the entry transition after the layout is set, replacing the default one for this
    // launch.
    setStartAnim();
    getUserDelegate().onCreate(savedInstanceState);
    this.mActivity = this;
    init();
    initActivity();
  }

  /**
   * 布局id
   */
  @LayoutRes protected
  abstract int getLayoutId();

  /**
   * 设置setContentView之前的操作
   */
  protected
  void setBeforeContent() {

  }

  /**
   * 名称：init. 说明：提供初始化以及页面初始化之前的操作
   */
  protected
  void init() {
  }

  protected
  abstract
  void initActivity();

  @Override protected
  void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getUserDelegate().onSaveInstanceState(outState);
  }

  @Override protected
  void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    getUserDelegate().onRestoreInstanceState(savedInstanceState);

  }

  @Override protected
  void onStart() {
    super.onStart();
    getUserDelegate().onStart();
  }

  @Override protected
  void onResume() {
    super.onResume();
    getUserDelegate().onResume();
  }

  @Override protected
  void onPause() {
    super.onPause();
    getUserDelegate().onPause();
  }

  @Override protected
  void onStop() {
    super.onStop();
    getUserDelegate().onStop();
  }

  @Override public
  void finish() {
    super.finish();
    // The exit transition is applied only after finish, since overridePendingTransition takes
    // effect for the transition that finish has just started.
    setFinishAnim();

  }

  @Override protected
  void onDestroy() {
    super.onDestroy();
    getUserDelegate().onDestroy();
  }

  @Override protected
  void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getUserDelegate().onActivityResult(requestCode, resultCode, data);

  }
  public
  void setFinishAnim() {
    overridePendingTransition(0, R.anim.activity_default_out);
  }

  public
  void setStartAnim() {
    overridePendingTransition(R.anim.activity_default_in, R.anim.activity_default_stay);

  }
  public
  ActivityDelegate getUserDelegate() {
    // Created on first access, which for the shown code is in onCreate, so every later callback
    // reaches this same instance.
    if (mUserDelegate == null) {
      mUserDelegate = new BaseActivityDelegateImpl(this);
    }
    return mUserDelegate;
  }
}
