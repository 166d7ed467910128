/*
 * Connects a CropManagerActivity's layout views to its fields and sends clicks and check changes
 * to its methods, then undoes all of it in unbind. The constructor looks up each required view by
 * id inside source and assigns it to the target. It also keeps its own references to the four
 * views that carry listeners, so that unbind can detach them. unbind works only once, because it
 * clears target at the end and a second call then throws.
 */
package com.telnono.smartseed.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class CropManagerActivity_ViewBinding<T extends CropManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view also fills mIvAddCrop.
   */
  private View addCropView;

  private View croplandView;

  private View otherView;

  private View backView;

  @UiThread
  public CropManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mRgServiceType = Utils.findRequiredViewAsType(source, R.id.rg_service_type, "field 'mRgServiceType'", RadioGroup.class);
    target.mRvCropList = Utils.findRequiredViewAsType(source, R.id.rv_crop_list, "field 'mRvCropList'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_user_add_crop, "field 'mIvAddCrop' and method 'addCrop'");
    target.mIvAddCrop = Utils.castView(view, R.id.iv_user_add_crop, "field 'mIvAddCrop'", ImageView.class);
    addCropView = view;
    // ButterKnife's debouncing listener filters out repeat clicks that arrive in quick succession
    // before it forwards to addCrop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCrop();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_crop, "field 'mScrollView'", NestedScrollView.class);
    // Both radio buttons report to the same checkChange, which receives the button itself so it
    // can tell them apart; the cast requires the view to be a CompoundButton.
    view = Utils.findRequiredView(source, R.id.rb_crop_home, "method 'checkChange'");
    croplandView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_crop_other, "method 'checkChange'");
    otherView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.checkChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second unbind fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.mIvDate = null;
    target.mRgServiceType = null;
    target.mRvCropList = null;
    target.mIvAddCrop = null;
    target.mScrollView = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    addCropView.setOnClickListener(null);
    addCropView = null;
    ((CompoundButton) croplandView).setOnCheckedChangeListener(null);
    croplandView = null;
    ((CompoundButton) otherView).setOnCheckedChangeListener(null);
    otherView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last; this is the value the guard above checks on a repeat call.
    this.target = null;
  }
}
