/*
 * Fragment base that inflates its layout once and keeps it in mView, so later onCreateView calls
 * return the same view and initView runs only on the first inflation. lazyLoad fires when the view
 * is created while the fragment is visible to the user. It fires again each time the fragment
 * becomes visible once the view exists, so a page in a pager can put off loading until it is
 * shown.
 */
package com.telnono.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class AbstractFragment extends RxFragment {
  public Context mContext;
  public View mView;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (mView == null) {
      // Inflated with a null parent, so the layout_ attributes of the root element are not turned
      // into layout params here.
      mView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
      initView();
    }
    return mView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getUserVisibleHint()) {
      lazyLoad();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Without the mView check, a visibility change that arrives before the view is inflated would
    // call lazyLoad too early; with it, lazyLoad can still run on every visible switch.
    if (isVisibleToUser && mView != null) {
      lazyLoad();
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Only the context is dropped on detach; mView is kept and reused if the view is created
    // again.
    mContext = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  protected void initView() {

  }

  /**
   * 获取布局
   */
  @LayoutRes
  protected abstract int getLayoutId();

  /*
  懒加载不用管onDestroyView的
   */
  public void lazyLoad() {

  }

}
