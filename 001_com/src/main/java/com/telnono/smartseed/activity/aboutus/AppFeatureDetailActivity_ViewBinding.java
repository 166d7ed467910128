/*
 * Connects AppFeatureDetailActivity's title and description text views to the inflated layout and
 * sends back-view clicks to onViewClicked(). Every lookup is required and throws if the id is
 * absent or of the wrong type. unbind nulls both fields, detaches the listener and clears the
 * target. A second call finds the target null and throws IllegalStateException.
 */
package com.telnono.smartseed.activity.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class AppFeatureDetailActivity_ViewBinding<T extends AppFeatureDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public AppFeatureDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVerDesc = Utils.findRequiredViewAsType(source, R.id.tv_ver_desc, "field 'mTvVerDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvVerDesc = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
