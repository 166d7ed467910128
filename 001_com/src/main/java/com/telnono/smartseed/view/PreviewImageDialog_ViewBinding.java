/*
 * Connects PreviewImageDialog's annotated fields and click method to views in its inflated layout.
 * The constructor finds the pager, the counter and the title view by id and routes title clicks to
 * clickPager; unbind undoes each of these steps.
 */
package com.telnono.smartseed.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnono.smartseed.R;

public class PreviewImageDialog_ViewBinding<T extends PreviewImageDialog> implements Unbinder {
  protected T target;

  private View titleView;

  @UiThread
  public PreviewImageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is of another type, and
    // the quoted field name appears in the error.
    target.mVpPreviewImg = Utils.findRequiredViewAsType(source, R.id.vp_preview_img, "field 'mVpPreviewImg'", ViewPager.class);
    target.mTvPreviewIndex = Utils.findRequiredViewAsType(source, R.id.tv_preview_index, "field 'mTvPreviewIndex'", TextView.class);
    titleView = Utils.findRequiredView(source, R.id.iv_preview_title, "method 'clickPager'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls dismiss once.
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
    // target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpPreviewImg = null;
    target.mTvPreviewIndex = null;

    // Removing the listener drops its reference to target before both references are cleared.
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
