/*
 * Wires BuyDetailsActivity to its layout. The constructor looks up nineteen views into the
 * activity's fields and sends clicks from four views to its single onViewClicked handler, which
 * must branch on the view id. Two of those clickable views, the back and phone icons, have no
 * field on the activity and are reachable only through this binding. unbind reverses everything in
 * one pass: it nulls each assigned field, detaches the four listeners and drops the target, so a
 * second call fails.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.smartseed.R;

public class BuyDetailsActivity_ViewBinding<T extends BuyDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * The four View fields below keep the clickable views so unbind can still detach their listeners
   * after the activity's own fields are nulled.
   */
  private View tvAllView;

  private View tvApplyBuyView;

  private View ivBackView;

  private View ivPhoneView;

  @UiThread
  public BuyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is absent from the layout or the view is
    // not of the given class. A layout edit that renames or retypes one of these views therefore
    // fails here, when the binding is created.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvRecommendPro = Utils.findRequiredViewAsType(source, R.id.mRvRecommendPro, "field 'mRvRecommendPro'", RecyclerView.class);
    target.mRVComment = Utils.findRequiredViewAsType(source, R.id.mRVComment, "field 'mRVComment'", RecyclerView.class);
    // The ViewPager field is filled from the view with id mBanner; the field name and the id
    // differ.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mViewpager'", ViewPager.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", LinearLayout.class);
    target.mTvReplace = Utils.findRequiredViewAsType(source, R.id.mTvReplace, "field 'mTvReplace'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvScenarios = Utils.findRequiredViewAsType(source, R.id.mTvScenarios, "field 'mTvScenarios'", TextView.class);
    target.mTvMeasurementParam = Utils.findRequiredViewAsType(source, R.id.mTvMeasurementParam, "field 'mTvMeasurementParam'", TextView.class);
    target.mTvFeature = Utils.findRequiredViewAsType(source, R.id.mTvFeature, "field 'mTvFeature'", TextView.class);
    // The three comment filters are bound as RadioButtons, while the RadioGroup is bound
    // separately into mRgCommentType.
    target.mTvComAll = Utils.findRequiredViewAsType(source, R.id.mTvComAll, "field 'mTvComAll'", RadioButton.class);
    target.mTvComGood = Utils.findRequiredViewAsType(source, R.id.mTvComGood, "field 'mTvComGood'", RadioButton.class);
    target.mTvComVoide = Utils.findRequiredViewAsType(source, R.id.mTvComVoide, "field 'mTvComVoide'", RadioButton.class);
    target.mTvUserComment = Utils.findRequiredViewAsType(source, R.id.mTvUserComment, "field 'mTvUserComment'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRgCommentType = Utils.findRequiredViewAsType(source, R.id.mRgCommentType, "field 'mRgCommentType'", RadioGroup.class);
    // A view that needs both a field and a click listener is found once with findRequiredView and
    // then cast, so the same instance receives both.
    view = Utils.findRequiredView(source, R.id.mTvAll, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.mTvAll, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvApplyBuy, "field 'mTvApplyBuy' and method 'onViewClicked'");
    target.mTvApplyBuy = Utils.castView(view, R.id.mTvApplyBuy, "field 'mTvApplyBuy'", TextView.class);
    tvApplyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The back and phone views are looked up only for their click listeners. The error text names
    // just the method, because no field depends on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPhone, "method 'onViewClicked'");
    ivPhoneView = view;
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
    // Calling unbind twice throws here, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvRecommendPro = null;
    target.mRVComment = null;
    target.mViewpager = null;
    target.del = null;
    target.mTvReplace = null;
    target.mTvName = null;
    target.mTvScenarios = null;
    target.mTvMeasurementParam = null;
    target.mTvFeature = null;
    target.mTvComAll = null;
    target.mTvComGood = null;
    target.mTvComVoide = null;
    target.mTvUserComment = null;
    target.mRefresh = null;
    target.mRgCommentType = null;
    target.mTvAll = null;
    target.mTvApplyBuy = null;
    target.nestedScrollView = null;

    // Listeners are detached through the saved views, not the target fields, because those fields
    // were nulled just above.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvApplyBuyView.setOnClickListener(null);
    tvApplyBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;

    this.target = null;
  }
}
