/*
 * ButterKnife binding for UsDevicesActivity. The constructor looks up the four required views,
 * assigns them to the activity's fields and attaches a debounced click listener to iv_back that
 * calls back(). unbind clears those fields and that listener. Only iv_back has a listener, so it
 * is the only view this class keeps in its own field.
 */
package com.telnono.smartseed.activity.aboutus;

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

public class UsDevicesActivity_ViewBinding<T extends UsDevicesActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  @UiThread
  public UsDevicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no iv_back, and castView throws if that view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mRvUsDevices = Utils.findRequiredViewAsType(source, R.id.rv_us_devices, "field 'mRvUsDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDate = null;
    target.mRvUsDevices = null;

    // Removing the listener drops the view's reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
