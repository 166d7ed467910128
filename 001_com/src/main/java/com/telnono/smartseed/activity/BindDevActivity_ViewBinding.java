/*
 * Connects BindDevActivity to its layout. The constructor finds each required view in the source,
 * assigns it to the activity's fields and routes clicks on the back and bind views to
 * onViewClicked. It keeps those two clickable views itself so that unbind can detach their
 * listeners later. unbind then clears every field, and it may be called only once.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class BindDevActivity_ViewBinding<T extends BindDevActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, because the matching target field
   * is nulled first.
   */
  private View ivBackView;

  private View btBindView;

  @UiThread
  public BindDevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, with a message naming the field and method that
    // needed it. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a very
    // fast double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mEtInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'mEtInputNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'mBtBind' and method 'onViewClicked'");
    target.mBtBind = Utils.castView(view, R.id.bt_bind, "field 'mBtBind'", Button.class);
    btBindView = view;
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
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mEtInputNumber = null;
    target.mBtBind = null;

    // Removing the listeners means the views no longer reach the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;

    this.target = null;
  }
}
