/*
 * Connects UsInfoActivity to its layout. It looks up the title, the date icon and the two value
 * texts, and stores them in the activity's fields. The back arrow and the two row containers share
 * one debouncing listener that calls onViewClicked. unbind clears the fields and listeners and may
 * run only once.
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

/**
 * The type parameter lets a subclass of UsInfoActivity reuse this binding.
 */
public class UsInfoActivity_ViewBinding<T extends UsInfoActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View companyView;
  private View nickView;

  @UiThread
  public UsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_info_company, "field 'mTvCompany'", TextView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_info_nick, "field 'mTvNick'", TextView.class);
    // These three views are kept only as click sources, so they are stored here rather than in the
    // activity.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    companyView = Utils.findRequiredView(source, R.id.cl_info_company, "method 'onViewClicked'");
    nickView = Utils.findRequiredView(source, R.id.cl_info_nick, "method 'onViewClicked'");
    // One listener for all three views; onViewClicked dispatches on the clicked view's id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    backView.setOnClickListener(listener);
    companyView.setOnClickListener(listener);
    nickView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvDate = null;
    target.mTvCompany = null;
    target.mTvNick = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    nickView.setOnClickListener(null);
    nickView = null;

    this.target = null;
  }
}
