/*
 * Connects UsAboutActivity's five fields and two click handlers to the inflated layout. iv_back is
 * both a field and a click target, so it is looked up once and then cast. The back view and
 * tv_about_feature are stored so unbind can remove their listeners. unbind nulls all five fields,
 * detaches both listeners and clears the target. Calling it again throws IllegalStateException.
 */
package com.telnono.smartseed.activity.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class UsAboutActivity_ViewBinding<T extends UsAboutActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View featureView;

  @UiThread
  public UsAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses, so the error message names the field and the method together.
    // castView then checks that the found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // tv_about_feature is only a click target and has no matching field.
    view = Utils.findRequiredView(source, R.id.tv_about_feature, "method 'feature'");
    featureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feature();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mTvVersion = null;

    backView.setOnClickListener(null);
    backView = null;
    featureView.setOnClickListener(null);
    featureView = null;

    this.target = null;
  }
}
