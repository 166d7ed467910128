/*
 * Binds AdviceRecordActivity's list, back button and title fields to views found in the given
 * root. This binding adds no click listeners, so unbind only clears fields and may be called once.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class AdviceRecordActivity_ViewBinding<T extends AdviceRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdviceRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails at bind time, not later.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.mIvBack = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
