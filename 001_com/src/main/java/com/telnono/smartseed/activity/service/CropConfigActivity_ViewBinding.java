/*
 * Connects the views of the crop-configuration layout to the fields of a CropConfigActivity and
 * routes four clicks to its methods. The constructor looks up each id under the given source view
 * and stores the view in the matching target field. For the back arrow, the date icon, the compare
 * label and the save label it also keeps the view here, so their listeners can be removed later.
 * unbind() reverses that: it nulls the target fields, detaches the four listeners and drops the
 * target. It must follow the constructor, and a second call throws.
 */
package com.telnono.smartseed.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class CropConfigActivity_ViewBinding<T extends CropConfigActivity> implements Unbinder {
  /**
   * Held until unbind(). A null here is how unbind() detects that it already ran.
   */
  protected T target;

  /**
   * backView, dateView, compareView and saveView exist only so unbind() can clear the listeners
   * set in the constructor.
   */
  private View backView;

  private View dateView;

  private View compareView;

  private View saveView;

  /**
   * Every lookup is required: if an id is absent from the layout, or the view has the wrong type,
   * the lookup throws, and the quoted text names the field or method in that error.
   */
  @UiThread
  public CropConfigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Where one view both fills a field and gets a click handler, it is fetched once with
    // findRequiredView, cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // work, so a fast double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and type-checks the view
    // in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'breedList'");
    target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.breedList();
      }
    });
    target.mRgCropTab = Utils.findRequiredViewAsType(source, R.id.rg_crop_tab, "field 'mRgCropTab'", RadioGroup.class);
    target.mTvMultiCropNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_multi_crop_name_title, "field 'mTvMultiCropNameTitle'", TextView.class);
    target.mTvCropNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_crop_name_title, "field 'mTvCropNameTitle'", TextView.class);
    target.mEtCropName = Utils.findRequiredViewAsType(source, R.id.et_crop_name, "field 'mEtCropName'", EditText.class);
    target.mEtCropNumName = Utils.findRequiredViewAsType(source, R.id.et_crop_num_name, "field 'mEtCropNumName'", EditText.class);
    target.mEtAreaNum = Utils.findRequiredViewAsType(source, R.id.et_crop_area_num, "field 'mEtAreaNum'", EditText.class);
    target.mEtParentGroup = Utils.findRequiredViewAsType(source, R.id.et_parent_group, "field 'mEtParentGroup'", EditText.class);
    target.mTvIsCompareTitle = Utils.findRequiredViewAsType(source, R.id.tv_is_compare_title, "field 'mTvIsCompareTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_is_compare, "field 'mTvIsCompare' and method 'isCompare'");
    target.mTvIsCompare = Utils.castView(view, R.id.tv_is_compare, "field 'mTvIsCompare'", TextView.class);
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isCompare();
      }
    });
    target.mTvSingleNotice = Utils.findRequiredViewAsType(source, R.id.tv_single_notice, "field 'mTvSingleNotice'", TextView.class);
    target.mClAddSingleCrop = Utils.findRequiredViewAsType(source, R.id.cl_add_single_crop, "field 'mClAddSingleCrop'", ConstraintLayout.class);
    target.mEtCropLatter = Utils.findRequiredViewAsType(source, R.id.et_crop_latter, "field 'mEtCropLatter'", EditText.class);
    target.mEtCropStart = Utils.findRequiredViewAsType(source, R.id.et_crop_start, "field 'mEtCropStart'", EditText.class);
    target.mEtCropEnd = Utils.findRequiredViewAsType(source, R.id.et_crop_end, "field 'mEtCropEnd'", EditText.class);
    target.mEtCropCompare = Utils.findRequiredViewAsType(source, R.id.et_crop_compare, "field 'mEtCropCompare'", EditText.class);
    target.mTvSimpleEnd = Utils.findRequiredViewAsType(source, R.id.tv_simple_end, "field 'mTvSimpleEnd'", TextView.class);
    target.mTvMultiNotice = Utils.findRequiredViewAsType(source, R.id.tv_multi_notice, "field 'mTvMultiNotice'", TextView.class);
    target.mClAddMultiCrop = Utils.findRequiredViewAsType(source, R.id.cl_add_multi_crop, "field 'mClAddMultiCrop'", ConstraintLayout.class);
    // tv_save has no field on the target, only the save() handler, so saveView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), because target is nulled only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they do not outlive the layout.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mRgCropTab = null;
    target.mTvMultiCropNameTitle = null;
    target.mTvCropNameTitle = null;
    target.mEtCropName = null;
    target.mEtCropNumName = null;
    target.mEtAreaNum = null;
    target.mEtParentGroup = null;
    target.mTvIsCompareTitle = null;
    target.mTvIsCompare = null;
    target.mTvSingleNotice = null;
    target.mClAddSingleCrop = null;
    target.mEtCropLatter = null;
    target.mEtCropStart = null;
    target.mEtCropEnd = null;
    target.mEtCropCompare = null;
    target.mTvSimpleEnd = null;
    target.mTvMultiNotice = null;
    target.mClAddMultiCrop = null;

    // Each anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its view. Listeners are removed before the references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    compareView.setOnClickListener(null);
    compareView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Cleared last so that any later call hits the guard above.
    this.target = null;
  }
}
