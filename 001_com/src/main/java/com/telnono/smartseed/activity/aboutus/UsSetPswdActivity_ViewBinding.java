/*
 * Wires the password-change screen's views into the fields of a UsSetPswdActivity, and sends
 * clicks on the back icon and the save button to its onViewClicked. The constructor finds each
 * view by id inside the given source view and assigns it. It also keeps the two clickable views so
 * that unbind can detach their listeners. unbind then nulls every field, removes both listeners
 * and drops the target, so calling it a second time throws IllegalStateException.
 */
package com.telnono.smartseed.activity.aboutus;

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

/**
 * 关于我们--修改密码
 */
public class UsSetPswdActivity_ViewBinding<T extends UsSetPswdActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ivBackView;
  private View btSaveView;

  @UiThread
  public UsSetPswdActivity_ViewBinding(T target, View source) {
    this.target = target;
    View view;
    // The description string names the field and the method, and goes into the exception message
    // if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtNewPswd = Utils.findRequiredViewAsType(source, R.id.et_new_pswd, "field 'mEtNewPswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    btSaveView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mTvPhone = null;
    target.mEtNewPswd = null;
    target.mBtSave = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;

    this.target = null;
  }
}
