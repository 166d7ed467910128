/*
 * Binds OneBuyActivity's four labels, title and four input fields by id. It routes clicks on the
 * back, phone and OK views to onViewClicked, passing the clicked view so the switch on its id
 * picks the branch. unbind clears the fields and detaches all three listeners.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class OneBuyActivity_ViewBinding<T extends OneBuyActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewBack;

  private View viewPhone;

  private View viewOk;

  @UiThread
  public OneBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.mText1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.mText2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.mText3, "field 'mText3'", TextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.mText4, "field 'mText4'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.mEtUnit, "field 'mEtUnit'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced, so a double tap on back finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPhone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOK, "method 'onViewClicked'");
    viewOk = view;
    // Debouncing also keeps a double tap on OK from sending the application twice.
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
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mTvTitle = null;
    target.mEtUnit = null;
    target.mEtAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;

    // Detaching the listeners drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}
