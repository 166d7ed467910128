/*
 * Wires MainActivity's views to its fields and click handling. The constructor looks up each
 * required view in the source view and casts it into the matching field of target. For clickable
 * views it also installs a debouncing listener that forwards the clicked View to
 * target.onViewClicked, and keeps that View in a private field so unbind can later detach the
 * listener. The constructor must run before target uses its fields. unbind may run only once; a
 * second call throws.
 */
package com.telnono.smart.seedcount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call; the type
 * parameter lets the same binding serve MainActivity and its subclasses.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind clears it; its null state is what marks the bindings as already released.
   */
  protected T target;

  /**
   * Each private View field keeps one clicked view, so unbind can detach that view's listener
   * without looking it up again.
   */
  private View view2131230785;

  private View view2131230798;

  private View view2131230800;

  private View view2131230804;

  private View view2131230802;

  private View view2131230797;

  private View view2131230791;

  private View view2131230788;

  private View view2131230795;

  private View view2131230833;

  private View view2131230777;

  private View view2131230778;

  /**
   * Runs on the UI thread. findRequiredView fails when an id is absent from source, so every
   * listed id must exist in the layout. The string passed in names the field or method for that
   * failure message.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same View is needed both for the field
    // and for the listener below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230785 = view;
    // DebouncingOnClickListener filters rapid repeated clicks. All clickable views share
    // onViewClicked, which must branch on the view's id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views take the one-step findRequiredViewAsType path and get no listener and no
    // stored View.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'onViewClicked'");
    target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", PhotoView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop_type, "field 'mTvCropType' and method 'onViewClicked'");
    target.mTvCropType = Utils.castView(view, R.id.tv_crop_type, "field 'mTvCropType'", TextView.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_crop_name, "field 'mTvCropName' and method 'onViewClicked'");
    target.mTvCropName = Utils.castView(view, R.id.et_crop_name, "field 'mTvCropName'", TextView.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_take_pic, "field 'mBtTakePic' and method 'onViewClicked'");
    target.mBtTakePic = Utils.castView(view, R.id.bt_take_pic, "field 'mBtTakePic'", TextView.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", TextView.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'mBtAdd' and method 'onViewClicked'");
    target.mBtAdd = Utils.castView(view, R.id.bt_add, "field 'mBtAdd'", ImageButton.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_desc, "field 'mBtDesc' and method 'onViewClicked'");
    target.mBtDesc = Utils.castView(view, R.id.bt_desc, "field 'mBtDesc'", ImageButton.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = Utils.castView(view, R.id.iv_set, "field 'mIvSet'", ImageView.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCropTitle = Utils.findRequiredViewAsType(source, R.id.tv_crop_title, "field 'mTvCropTitle'", TextView.class);
    target.mTvCropBreedTitle = Utils.findRequiredViewAsType(source, R.id.tv_crop_breed_title, "field 'mTvCropBreedTitle'", TextView.class);
    // Two views are bound only for clicks: no target field receives them, so they stay reachable
    // afterwards only through their stored View.
    view = Utils.findRequiredView(source, R.id.iv_add_breed, "method 'onViewClicked'");
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_crop, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail at once,
    // instead of failing on the already-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from holding views after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDate = null;
    target.mIvPhoto = null;
    target.mTvCropType = null;
    target.mTvCropName = null;
    target.mBtTakePic = null;
    target.mBtSave = null;
    target.mBtAdd = null;
    target.mBtDesc = null;
    target.mTvCount = null;
    target.mIvSet = null;
    target.mTvCropTitle = null;
    target.mTvCropBreedTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into target.
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;

    // Cleared last; this is the state the guard above tests.
    this.target = null;
  }
}
