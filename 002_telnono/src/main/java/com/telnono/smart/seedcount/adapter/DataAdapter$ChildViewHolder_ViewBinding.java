/*
 * Wires the eight views of a child row into the matching fields of a DataAdapter.ChildViewHolder,
 * then clears them on unbind. The constructor looks each id up inside the given row view and casts
 * it to the field's type. unbind nulls every field and the stored target, so the binding works
 * once and a second unbind throws IllegalStateException.
 */
package com.telnono.smart.seedcount.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnono.smart.seedcount.R;

public class DataAdapter$ChildViewHolder_ViewBinding<T extends DataAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is absent from
    // the row or the view has another type.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSeedType = Utils.findRequiredViewAsType(source, R.id.tv_seed_type, "field 'mTvSeedType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvThousandWeight = Utils.findRequiredViewAsType(source, R.id.tv_thousand_weight, "field 'mTvThousandWeight'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvSeedType = null;
    target.mTvTime = null;
    target.mTvWeight = null;
    target.mTvThousandWeight = null;
    target.mTvCount = null;
    target.cbCheck = null;

    // Dropping the target is what makes the check at the top fail on a repeated call.
    this.target = null;
  }
}
