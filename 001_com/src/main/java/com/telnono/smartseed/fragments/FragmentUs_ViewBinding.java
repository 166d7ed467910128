/*
 * Binds FragmentUs to its inflated layout in the ButterKnife way. The constructor looks up each
 * required view by ID under source and stores it in the fragment's package-private fields. It also
 * gives each clickable row a debouncing listener that forwards the tapped view to onViewClicked,
 * where the ID picks the action. Each clickable view is also kept here, so unbind can later detach
 * the listeners and null every field it set.
 */
package com.telnono.smartseed.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnono.smartseed.R;

public class FragmentUs_ViewBinding<T extends FragmentUs> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which also marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View viewTotalNum;

  private View viewUserInfo;

  private View viewUsDevice;

  private View viewUsSet;

  private View viewUsAdvice;

  private View viewUsUpdate;

  private View viewUsAbout;

  private View viewUsLogout;

  private View viewUsComment;

  @UiThread
  public FragmentUs_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the ID is missing under source or the view is of
    // another type, so a layout mismatch fails here at bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // tv_total_num is both a field and a click target, so it is found once and then cast. The
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_total_num, "field 'mTvTotalNum' and method 'onViewClicked'");
    target.mTvTotalNum = Utils.castView(view, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    viewTotalNum = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has finished
    // being handled, so one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // The user info row has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.cl_user_info, "method 'onViewClicked'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_device, "method 'onViewClicked'");
    viewUsDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_set, "method 'onViewClicked'");
    viewUsSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_advice, "method 'onViewClicked'");
    viewUsAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_update, "method 'onViewClicked'");
    viewUsUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_about, "method 'onViewClicked'");
    viewUsAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_logout, "method 'onViewClicked'");
    viewUsLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_us_comment, "method 'onViewClicked'");
    viewUsComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvTotalNum = null;
    target.mIvMore = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding a path to the fragment.
    viewTotalNum.setOnClickListener(null);
    viewTotalNum = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewUsDevice.setOnClickListener(null);
    viewUsDevice = null;
    viewUsSet.setOnClickListener(null);
    viewUsSet = null;
    viewUsAdvice.setOnClickListener(null);
    viewUsAdvice = null;
    viewUsUpdate.setOnClickListener(null);
    viewUsUpdate = null;
    viewUsAbout.setOnClickListener(null);
    viewUsAbout = null;
    viewUsLogout.setOnClickListener(null);
    viewUsLogout = null;
    viewUsComment.setOnClickListener(null);
    viewUsComment = null;

    this.target = null;
  }
}
