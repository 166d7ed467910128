/*
 * ButterKnife binding for CropListActivity: the constructor finds the required views in the given
 * layout, stores them in the activity's fields and attaches debouncing click listeners that call
 * the activity's handlers. unbind undoes this, nulling the fields, detaching the listeners and
 * clearing the target, and throws when called a second time.
 */
package com.telnono.smartseed.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.smartseed.R;

public class CropListActivity_ViewBinding<T extends CropListActivity> implements Unbinder {
  protected T target;

  /**
   * Views with click listeners are kept here so unbind can detach them; iv_back and tv_delete have
   * no field in the activity.
   */
  private View viewIvDate;

  private View viewCbCheckAll;

  private View viewCbReverseCheck;

  private View viewIvBack;

  private View viewTvDelete;

  /**
   * findRequiredView throws when an id is missing, so a layout without any of these views fails at
   * bind time, and the description string names the field or method in that error.
   */
  @UiThread
  public CropListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_date is both a field and the onSearch click target, so it is found once and cast to
    // ImageView in a second step.
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'onSearch'");
    target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    viewIvDate = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.mRvCropList = Utils.findRequiredViewAsType(source, R.id.rv_crop_list, "field 'mRvCropList'", RecyclerView.class);
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_crop_tab, "field 'mRgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCbCheckAll' and method 'checkAll'");
    target.mCbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'mCbCheckAll'", CheckBox.class);
    viewCbCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // checkAll gets the clicked view so it can read the box's new checked state.
        target.checkAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_reverse_check, "field 'mCbReverse' and method 'reverse'");
    target.mCbReverse = Utils.castView(view, R.id.cb_reverse_check, "field 'mCbReverse'", CheckBox.class);
    viewCbReverseCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reverse();
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of failing on the null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvDate = null;
    target.mRvCropList = null;
    target.mRgType = null;
    target.mCbCheckAll = null;
    target.mCbReverse = null;
    target.mRefresh = null;

    // Detaching each listener stops the views from keeping the activity reachable through the
    // handlers.
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
    viewCbCheckAll.setOnClickListener(null);
    viewCbCheckAll = null;
    viewCbReverseCheck.setOnClickListener(null);
    viewCbReverseCheck = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;

    this.target = null;
  }
}
