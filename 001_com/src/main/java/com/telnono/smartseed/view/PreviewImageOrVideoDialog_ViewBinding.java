/*
 * Connects PreviewImageOrVideoDialog's annotated fields and click method to its inflated layout.
 * The constructor finds the pager, the counter, the indicator container and the title view by id
 * and sends title clicks to clickPager; unbind clears each of them.
 */
package com.telnono.smartseed.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class PreviewImageOrVideoDialog_ViewBinding<T extends PreviewImageOrVideoDialog> implements Unbinder {
  protected T target;

  private View titleView;

  @UiThread
  public PreviewImageOrVideoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // The pager is looked up as FixViewPager, so the view with this id in the layout must be a
    // FixViewPager or a subclass, or the lookup throws.
    target.mVpPreviewImg = Utils.findRequiredViewAsType(source, R.id.vp_preview_img, "field 'mVpPreviewImg'", FixViewPager.class);
    target.mTvPreviewIndex = Utils.findRequiredViewAsType(source, R.id.tv_preview_index, "field 'mTvPreviewIndex'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.mLl, "field 'mLl'", LinearLayout.class);
    titleView = Utils.findRequiredView(source, R.id.iv_preview_title, "method 'clickPager'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap dismisses only once.
    titleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second unbind fails here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpPreviewImg = null;
    target.mTvPreviewIndex = null;
    target.mLl = null;

    // The listener is removed before titleView is dropped, so the view no longer refers to the
    // dialog through it.
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
