/*
 * ButterKnife binding for UsAdviceRecordActivity. The constructor finds each required view in the
 * inflated layout, stores it in the activity's fields and wires click listeners; unbind reverses
 * all of this. Both the iv_date image and the tv_record_del view route to onDel.
 */
package com.telnono.smartseed.activity.aboutus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.smartseed.R;

public class UsAdviceRecordActivity_ViewBinding<T extends UsAdviceRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewIvBack;

  private View viewIvDate;

  private View viewTvRecordDel;

  @UiThread
  public UsAdviceRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id or the view has another type, so
    // the layout must contain every view listed here.
    target.mRvAdviceRecord = Utils.findRequiredViewAsType(source, R.id.rv_advice_record, "field 'mRvAdviceRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'onDel'");
    target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDel();
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    // This view has no field in the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_record_del, "method 'onDel'");
    viewTvRecordDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAdviceRecord = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvDate = null;
    target.mRefresh = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
    viewTvRecordDel.setOnClickListener(null);
    viewTvRecordDel = null;

    this.target = null;
  }
}
