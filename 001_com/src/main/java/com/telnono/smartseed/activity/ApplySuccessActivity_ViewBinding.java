/*
 * Binds ApplySuccessActivity's title field and routes clicks on the back button, the phone icon
 * and the "know" button to onViewClicked. Each click goes through its own debouncing listener.
 * Each clickable view is kept in a field so that unbind can detach its listener and then drop its
 * reference to the activity.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class ApplySuccessActivity_ViewBinding<T extends ApplySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * None of the three clickable views is a field on the activity, so each is held here for unbind.
   */
  private View backView;

  private View phoneView;

  private View knowView;

  @UiThread
  public ApplySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The passed view lets onViewClicked tell the three sources apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for each lookup; the field assignment keeps each one for
    // unbind.
    view = Utils.findRequiredView(source, R.id.mIvPhone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvKnow, "method 'onViewClicked'");
    knowView = view;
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
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    // Each listener is cleared before its field is dropped, so no view keeps a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    knowView.setOnClickListener(null);
    knowView = null;

    this.target = null;
  }
}
