/*
 * Binds DemoVideoActivity's title, video list, fullscreen container and content group to the
 * layout, and sends back-icon clicks to its back method. The back view is stored here because the
 * activity has no field for it. unbind clears the four fields and then uses that stored view to
 * remove the listener; a second unbind throws.
 */
package com.telnono.smartseed.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class DemoVideoActivity_ViewBinding<T extends DemoVideoActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public DemoVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mRvVideoList'", RecyclerView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'mFlContainer'", FrameLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group_video, "field 'mGroup'", Group.class);
    // The error text names only the back method, since no field is filled from this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // Rapid repeated taps are filtered by the debouncing listener before back is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvVideoList = null;
    target.mFlContainer = null;
    target.mGroup = null;

    // The saved view is needed here because no field on the activity refers to the back icon.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
