/*
 * Binds the contact-change screen's views into the fields of a UsSetTelActivity, and sends clicks
 * on the back icon and the save button to its onViewClicked, which picks the action by view id.
 * unbind clears the fields and both listeners and drops the target, so it may run only once per
 * instance; a second call throws IllegalStateException.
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
 * 关于我们--修改联系方式
 */
public class UsSetTelActivity_ViewBinding<T extends UsSetTelActivity> implements Unbinder {
  protected T target;
  /**
   * Kept so that unbind can detach the listener set in the constructor.
   */
  private View ivBackView;
  private View btSaveView;

  @UiThread
  public UsSetTelActivity_ViewBinding(T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable has
    // run on the main thread, so a double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mEtNewTel = Utils.findRequiredViewAsType(source, R.id.et_new_tel, "field 'mEtNewTel'", EditText.class);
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
    target.mEtNewTel = null;
    target.mBtSave = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // target through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;

    this.target = null;
  }
}
