/*
 * Connects UsSetActivity to its layout. It looks up the title and the date icon, and routes clicks
 * on the back arrow and the two menu texts to onViewClicked through one shared debouncing
 * listener. unbind clears everything and throws if it is called again.
 */
package com.telnono.smartseed.activity.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

/**
 * The type parameter lets a subclass of UsSetActivity be bound with this same class.
 */
public class UsSetActivity_ViewBinding<T extends UsSetActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View telView;
  private View pswdView;

  @UiThread
  public UsSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from the layout or the view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    telView = Utils.findRequiredView(source, R.id.tv_set_tel, "method 'onViewClicked'");
    pswdView = Utils.findRequiredView(source, R.id.tv_set_pswd, "method 'onViewClicked'");
    // One listener serves the three views; onViewClicked chooses the action by view id. Rapid
    // repeat taps are dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    backView.setOnClickListener(listener);
    telView.setOnClickListener(listener);
    pswdView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvDate = null;

    // Listeners are detached before the references are cleared, so no click reaches an unbound
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    telView.setOnClickListener(null);
    telView = null;
    pswdView.setOnClickListener(null);
    pswdView = null;

    this.target = null;
  }
}
