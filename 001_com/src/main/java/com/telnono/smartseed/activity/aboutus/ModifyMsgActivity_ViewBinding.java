/*
 * Connects ModifyMsgActivity's fields and click handlers to the inflated layout. The constructor
 * first does the four field lookups, then attaches the back and save listeners. Each listener is a
 * ButterKnife DebouncingOnClickListener, which drops a repeat click arriving right after another.
 * The two clicked views are stored so unbind can detach their listeners. unbind nulls the target
 * last, which is how a repeated call is detected and rejected.
 */
package com.telnono.smartseed.activity.aboutus;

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

/**
 * Binds four views and two click targets: back goes to back and save goes to saveChange. Any
 * missing view throws at lookup.
 */
public class ModifyMsgActivity_ViewBinding<T extends ModifyMsgActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * The save button, kept for the same reason as backView: unbind needs it to remove the listener.
   */
  private View saveView;

  @UiThread
  public ModifyMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mTvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'mTvEditTitle'", TextView.class);
    target.mEtEditNew = Utils.findRequiredViewAsType(source, R.id.et_edit_new, "field 'mEtEditNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The local `view` is reused, so backView must be stored before this reassignment.
    view = Utils.findRequiredView(source, R.id.btn_edit_save, "method 'saveChange'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvDate = null;
    target.mTvEditTitle = null;
    target.mEtEditNew = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
