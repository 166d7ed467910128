/*
 * Binds MainActivity's pager, four tab buttons and RadioGroup to views looked up by id under the
 * given root, and clears them again in unbind. The constructor must run before the activity uses
 * these fields.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;
import com.telnono.smartseed.view.NoSlideViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoSlideViewPager.class);
    target.mRbFirst = Utils.findRequiredViewAsType(source, R.id.rb_first, "field 'mRbFirst'", RadioButton.class);
    target.mRbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'mRbService'", RadioButton.class);
    target.mRbMarket = Utils.findRequiredViewAsType(source, R.id.rb_market, "field 'mRbMarket'", RadioButton.class);
    target.mRbAbout = Utils.findRequiredViewAsType(source, R.id.rb_about, "field 'mRbAbout'", RadioButton.class);
    target.mRgBar = Utils.findRequiredViewAsType(source, R.id.rg_bar, "field 'mRgBar'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mRbFirst = null;
    target.mRbService = null;
    target.mRbMarket = null;
    target.mRbAbout = null;
    target.mRgBar = null;

    this.target = null;
  }
}
