/*
 * Binds ApplyYearCostActivity's labels, title, four input fields and year field to views found in
 * the given root. It routes clicks on the year field, back button, phone icon and OK button to
 * onViewClicked through debouncing listeners. Clickable views are kept in fields so unbind can
 * detach their listeners. unbind clears every field and listener and may be called once.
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

public class ApplyYearCostActivity_ViewBinding<T extends ApplyYearCostActivity> implements Unbinder {
  protected T target;

  private View yearView;

  private View backView;

  private View phoneView;

  private View okView;

  @UiThread
  public ApplyYearCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.mText1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.mText2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.mText3, "field 'mText3'", TextView.class);
    target.mText4 = Utils.findRequiredViewAsType(source, R.id.mText4, "field 'mText4'", TextView.class);
    target.mText5 = Utils.findRequiredViewAsType(source, R.id.mText5, "field 'mText5'", TextView.class);
    // mTvYear is both a field and a click source, so it is found once with a description naming
    // both uses.
    view = Utils.findRequiredView(source, R.id.mTvYear, "field 'mTvYear' and method 'onViewClicked'");
    // castView checks that the view found is a TextView, and throws with the given description if
    // not.
    target.mTvYear = Utils.castView(view, R.id.mTvYear, "field 'mTvYear'", TextView.class);
    // Kept separately so unbind can remove the listener after the activity field is cleared.
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of the lookups does not matter; each one only reads its id from the same root.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.mEtUnit, "field 'mEtUnit'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.mEtAddress, "field 'mEtAddress'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    // Back, phone and OK have no activity fields, so each is reachable only through its own field
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPhone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The OK button triggers submitApply through onViewClicked, and debouncing helps stop a fast
    // double tap from sending the order twice.
    view = Utils.findRequiredView(source, R.id.mTvOK, "method 'onViewClicked'");
    okView = view;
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
    // Throws if unbind was already called, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops later code from touching views of a torn-down layout.
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
    target.mText5 = null;
    target.mTvYear = null;
    target.mTvTitle = null;
    target.mEtUnit = null;
    target.mEtAddress = null;
    target.mEtName = null;
    target.mEtPhone = null;

    // Each listener holds the activity, so clearing it removes that reference from a view that may
    // live on.
    yearView.setOnClickListener(null);
    yearView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Clearing target last lets the next unbind call detect that the bindings are gone.
    this.target = null;
  }
}
