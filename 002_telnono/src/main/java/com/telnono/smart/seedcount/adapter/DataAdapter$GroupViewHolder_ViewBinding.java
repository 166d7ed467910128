/*
 * Follows the same pattern as the child binding, for the month header row. The constructor fills
 * the holder's month label, count label and checkbox from the row view, and unbind nulls them and
 * the target.
 */
package com.telnono.smart.seedcount.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnono.smart.seedcount.R;

public class DataAdapter$GroupViewHolder_ViewBinding<T extends DataAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMonth = null;
    target.mTvCount = null;
    target.cbCheck = null;

    // Once the target is cleared, any later unbind hits the null check above and throws.
    this.target = null;
  }
}
