/*
 * Binds AdsListActivity's title, date icon and list fields to views found in the given root. It
 * also attaches a debounced click listener to the back button that calls onBack. unbind reverses
 * every binding and may be called only once.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class AdsListActivity_ViewBinding<T extends AdsListActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public AdsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mRvAdList = Utils.findRequiredViewAsType(source, R.id.rv_ad_list, "field 'mRvAdList'", RecyclerView.class);
    // The back button has no field on the activity, so the view is kept here to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvDate = null;
    target.mRvAdList = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity in memory.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
