/*
 * Wires the dialog's annotated fields and handlers to views found under a source view, and removes
 * that wiring in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the views that get listeners so unbind can detach them. Clicks on close
 * and confirm go to onViewClicked, and touches on the value label go to onDrag. unbind clears
 * every field and listener and then nulls target, so a second call throws.
 */
package com.telnono.smart.seedcount.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telnono.smart.seedcount.R;

public class SelectSeedSizeDlg_ViewBinding<T extends SelectSeedSizeDlg> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View icCloseView;

  private View btSureView;

  private View tvValView;

  @UiThread
  public SelectSeedSizeDlg_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The message names the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'mIcClose' and method 'onViewClicked'");
    target.mIcClose = Utils.castView(view, R.id.ic_close, "field 'mIcClose'", ImageView.class);
    icCloseView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mLlRuler = Utils.findRequiredViewAsType(source, R.id.ll_ruler, "field 'mLlRuler'", ConstraintLayout.class);
    target.mLlImgBig = Utils.findRequiredViewAsType(source, R.id.ll_img_big, "field 'mLlImgBig'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'");
    target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_val, "field 'mTvVal' and method 'onDrag'");
    target.mTvVal = Utils.castView(view, R.id.tv_val, "field 'mTvVal'", TextView.class);
    tvValView = view;
    // onDrag's return value is passed through, so the label takes the whole touch gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onDrag(touched, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIcClose = null;
    target.mSeekbar = null;
    target.mLlRuler = null;
    target.mLlImgBig = null;
    target.mBtSure = null;
    target.mFlContent = null;
    target.mTvVal = null;

    // Detaching the listeners drops the handlers' hold on the dialog.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvValView.setOnTouchListener(null);
    tvValView = null;

    this.target = null;
  }
}
