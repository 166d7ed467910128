/*
 * Connects AppFeatureActivity's title text and feature list to the inflated layout and routes
 * clicks on the back view to back(). Each lookup is required, so a missing id or wrong view type
 * throws, naming the field or method. unbind clears the fields and the listener and nulls the
 * target. A second unbind therefore throws IllegalStateException.
 */
package com.telnono.smartseed.activity.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class AppFeatureActivity_ViewBinding<T extends AppFeatureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public AppFeatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvFeature = Utils.findRequiredViewAsType(source, R.id.rv_feature_, "field 'mRvFeature'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvFeature = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
