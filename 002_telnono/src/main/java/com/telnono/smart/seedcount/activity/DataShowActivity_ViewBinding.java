/*
 * Connects DataShowActivity's layout to its fields and click handlers. The constructor looks up
 * each view under source, stores the typed view in the matching target field and, for clickable
 * views, attaches a listener. The back, settings, date and delete views forward clicks to
 * onViewClicked, and the two check boxes forward clicks to checkChange. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind clears everything and can
 * run once per binding.
 */
package com.telnono.smart.seedcount.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnono.smart.seedcount.R;

public class DataShowActivity_ViewBinding<T extends DataShowActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view field like this one exists only so unbind can remove the click listener attached in
   * the constructor.
   */
  private View view2131296388;

  private View view2131296401;

  private View view2131296393;

  private View view2131296312;

  private View view2131296313;

  private View view2131296572;

  /**
   * source is the root searched for every id; the quoted description in each lookup only appears
   * in the error message when that view is missing or of the wrong type.
   */
  @UiThread
  public DataShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mIvBack field and the click listener, so the view is found once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296388 = view;
    // The back, settings, date and delete views share onViewClicked, and the clicked view is
    // passed through so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = Utils.castView(view, R.id.iv_set, "field 'mIvSet'", ImageView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'mIvDate' and method 'onViewClicked'");
    target.mIvDate = Utils.castView(view, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExlvContent = Utils.findRequiredViewAsType(source, R.id.exlv_content, "field 'mExlvContent'", ExpandableListView.class);
    // The two check boxes get a click listener, not a checked-change listener, so checkChange runs
    // on user taps but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'mCbCheckAll' and method 'checkChange'");
    target.mCbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'mCbCheckAll'", CheckBox.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_uncheck, "field 'mCbUncheck' and method 'checkChange'");
    target.mCbUncheck = Utils.castView(view, R.id.cb_uncheck, "field 'mCbUncheck'", CheckBox.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChange(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The delete view is looked up only for its click handler; no target field receives it, so
    // unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSet = null;
    target.mIvDate = null;
    target.mExlvContent = null;
    target.mCbCheckAll = null;
    target.mCbUncheck = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the reference from the view back to the activity through the
    // anonymous listener.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;

    // Clearing target last makes this binding unusable for a later unbind.
    this.target = null;
  }
}
