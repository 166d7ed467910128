/*
 * Wires CropDetailActivity's layout to its fields and click handlers. The constructor finds each
 * id under the source view and assigns it to the matching field. Clicks on the back arrow, the
 * edit label, the compare label and the delete label go to back(), edit(), isCompare() and del().
 * Those four views are also kept here so unbind() can remove their listeners. unbind() nulls the
 * fields, removes those listeners and clears target, after which any further call throws.
 */
package com.telnono.smartseed.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class CropDetailActivity_ViewBinding<T extends CropDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which relies on that to refuse a second call.
   */
  protected T target;

  private View backView;

  private View editView;

  private View compareView;

  /**
   * tv_detail_del has no field on the activity, so this is the only reference to it, needed to
   * detach its listener.
   */
  private View deleteView;

  /**
   * If an id is missing from the layout, or its view has the wrong type, the lookup throws, and
   * the quoted text names the field or method bound to that id.
   */
  @UiThread
  public CropDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // iv_date is bound as a plain field with no click handler; the activity hides it once its form
    // is filled.
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mEtCropName = Utils.findRequiredViewAsType(source, R.id.et_crop_name, "field 'mEtCropName'", EditText.class);
    target.mEtCropNum = Utils.findRequiredViewAsType(source, R.id.et_crop_num, "field 'mEtCropNum'", EditText.class);
    target.mEtCropType = Utils.findRequiredViewAsType(source, R.id.et_crop_type, "field 'mEtCropType'", EditText.class);
    target.mEtCropPlantPlace = Utils.findRequiredViewAsType(source, R.id.et_crop_plant_place, "field 'mEtCropPlantPlace'", EditText.class);
    target.mEtCropPlantLine = Utils.findRequiredViewAsType(source, R.id.et_crop_plant_line, "field 'mEtCropPlantLine'", EditText.class);
    target.mEtCropFamilyType = Utils.findRequiredViewAsType(source, R.id.et_crop_family_type, "field 'mEtCropFamilyType'", EditText.class);
    target.mEtCropMaleParent = Utils.findRequiredViewAsType(source, R.id.et_crop_male_parent, "field 'mEtCropMaleParent'", EditText.class);
    target.mEtCropMaleMother = Utils.findRequiredViewAsType(source, R.id.et_crop_male_mother, "field 'mEtCropMaleMother'", EditText.class);
    target.mEtCropGenealogy = Utils.findRequiredViewAsType(source, R.id.et_crop_genealogy, "field 'mEtCropGenealogy'", EditText.class);
    target.mEtCropGeneration = Utils.findRequiredViewAsType(source, R.id.et_crop_generation, "field 'mEtCropGeneration'", EditText.class);
    target.mEtCropBreedingYear = Utils.findRequiredViewAsType(source, R.id.et_crop_breeding_year, "field 'mEtCropBreedingYear'", EditText.class);
    target.mEtCropBreedingMethod = Utils.findRequiredViewAsType(source, R.id.et_crop_breeding_method, "field 'mEtCropBreedingMethod'", EditText.class);
    target.mEtCropClassGroup = Utils.findRequiredViewAsType(source, R.id.et_crop_class_group, "field 'mEtCropClassGroup'", EditText.class);
    target.mEtCropSeasons = Utils.findRequiredViewAsType(source, R.id.et_crop_seasons, "field 'mEtCropSeasons'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_edit, "field 'mTvDetailEdit' and method 'edit'");
    target.mTvDetailEdit = Utils.castView(view, R.id.tv_detail_edit, "field 'mTvDetailEdit'", TextView.class);
    editView = view;
    // The debounce matters most here: without it, a fast double tap would call edit() twice,
    // entering edit mode and then submitting straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_compare, "field 'mTvIsCompare' and method 'isCompare'");
    target.mTvIsCompare = Utils.castView(view, R.id.tv_is_compare, "field 'mTvIsCompare'", TextView.class);
    compareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isCompare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_del, "method 'del'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.del();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mEtCropName = null;
    target.mEtCropNum = null;
    target.mEtCropType = null;
    target.mEtCropPlantPlace = null;
    target.mEtCropPlantLine = null;
    target.mEtCropFamilyType = null;
    target.mEtCropMaleParent = null;
    target.mEtCropMaleMother = null;
    target.mEtCropGenealogy = null;
    target.mEtCropGeneration = null;
    target.mEtCropBreedingYear = null;
    target.mEtCropBreedingMethod = null;
    target.mEtCropClassGroup = null;
    target.mEtCropSeasons = null;
    target.mTvDetailEdit = null;
    target.mTvIsCompare = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    compareView.setOnClickListener(null);
    compareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
