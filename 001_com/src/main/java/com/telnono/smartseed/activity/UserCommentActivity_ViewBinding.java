/*
 * Connects UserCommentActivity's annotated view fields and its click handler to the views under a
 * given layout root. The constructor looks up each required id, casts it to the field's type and
 * stores it in the activity. Five views also get a debouncing listener that forwards to
 * onViewClicked, and those five are kept here. unbind reverses all of this: it nulls the
 * activity's fields, detaches the five listeners and drops its own references, throwing if called
 * a second time.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class UserCommentActivity_ViewBinding<T extends UserCommentActivity> implements Unbinder {
  protected T target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View viewSelectProduct;

  private View viewAddVideo;

  private View viewDeleteVideo;

  private View viewBack;

  private View viewSubmit;

  @UiThread
  public UserCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing or wrongly typed view fails with an error naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // For views that are both a field and a click target, the view is fetched once, then cast for
    // the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.mTvSelectProduct, "field 'mTvSelectProduct' and method 'onViewClicked'");
    target.mTvSelectProduct = Utils.castView(view, R.id.mTvSelectProduct, "field 'mTvSelectProduct'", TextView.class);
    viewSelectProduct = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.mTv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.mTv2, "field 'mTv2'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.mRvPic, "field 'mRvPic'", RecyclerView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.mIvAddVideo, "field 'mIvAddVideo' and method 'onViewClicked'");
    target.mIvAddVideo = Utils.castView(view, R.id.mIvAddVideo, "field 'mIvAddVideo'", ImageView.class);
    viewAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvDeleteVideo, "field 'mIvDeleteVideo' and method 'onViewClicked'");
    target.mIvDeleteVideo = Utils.castView(view, R.id.mIvDeleteVideo, "field 'mIvDeleteVideo'", ImageView.class);
    viewDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.mIvVideo, "field 'mIvVideo'", ImageView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.mEtComment, "field 'mEtComment'", EditText.class);
    // Back and submit have no field, only the click route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSubmit, "method 'onViewClicked'");
    viewSubmit = view;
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
    // target is cleared at the end of this method, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSelectProduct = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mRvPic = null;
    target.mRatingBar = null;
    target.mIvAddVideo = null;
    target.mIvDeleteVideo = null;
    target.mIvVideo = null;
    target.mEtComment = null;

    // Removing the listeners stops these views from still pointing at the activity through the
    // forwarding closures.
    viewSelectProduct.setOnClickListener(null);
    viewSelectProduct = null;
    viewAddVideo.setOnClickListener(null);
    viewAddVideo = null;
    viewDeleteVideo.setOnClickListener(null);
    viewDeleteVideo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
